/*
 * Serializable container for a list of live-room beans, with plain accessors and no derived
 * values. Its nested bean carries nearly the same fields as LiveInfoModel.RoomListBean but keeps
 * liveStatus as an int and returns the raw onlineCount, with no helpers such as isLive or
 * isErrorRoom.
 */
package com.jalvelix.app.model.live;

import java.io.Serializable;
import java.util.List;

public class LiveModel implements Serializable{


    /**
     * Returns the stored list as it is, so the result is null until setRoomList runs, unlike
     * LiveInfoModel.getRoomList, which substitutes an empty list.
     */
    public List<RoomListBean> getRoomList() {
        return roomList;
    }

    /**
     * Stores the reference passed in; a null argument makes getRoomList return null again.
     */
    public void setRoomList(List<RoomListBean> roomList) {
        this.roomList = roomList;
    }

    private List<RoomListBean> roomList;

    /**
     * Static nested, so beans need no enclosing LiveModel and hold no reference to one. It does
     * not override equals, so two beans with the same roomId are distinct to lists and sets, and
     * comparing them never changes onlineCount.
     */
    public static class RoomListBean {

        private int roomId;
        private String nickname;
        /**
         * Plain viewer count with no unit formatting; callers that want the 万 or 亿 display must
         * format it themselves.
         */
        private int onlineCount;
        /**
         * Numeric status; nothing here compares it against "1", so callers test the int directly.
         */
        private int liveStatus;
        /**
         * Stored as a long and returned unconverted; no date formatting is applied in this class.
         */
        private long liveStartTime;
        private String portrait;
        private String portrait_100;
        private String poster;
        private String poster_path_290;
        private String poster_path_300;
        private String poster_path_272;
        private String poster_path_400;
        private String livePoster;
        private String livePoster_path_290;
        private String livePoster_path_300;
        private String livePoster_path_272;
        private String livePoster_path_400;
        private int actorLevel;
        private int gender;
        private String liveStream;
        private int roomMode;
        private int roomSource;
        private int screenType;
        private String link;

        public int getRoomId() {
            return roomId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getOnlineCount() {
            return onlineCount;
        }

        /**
         * Any int is accepted, including negatives; nothing clamps or formats the value.
         */
        public void setOnlineCount(int onlineCount) {
            this.onlineCount = onlineCount;
        }

        public int getLiveStatus() {
            return liveStatus;
        }

        /**
         * Any int is accepted; no value is mapped to live or not live in this class.
         */
        public void setLiveStatus(int liveStatus) {
            this.liveStatus = liveStatus;
        }

        public long getLiveStartTime() {
            return liveStartTime;
        }

        public void setLiveStartTime(long liveStartTime) {
            this.liveStartTime = liveStartTime;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public String getPortrait_100() {
            return portrait_100;
        }

        public void setPortrait_100(String portrait_100) {
            this.portrait_100 = portrait_100;
        }

        public String getPoster() {
            return poster;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        public String getPoster_path_290() {
            return poster_path_290;
        }

        public void setPoster_path_290(String poster_path_290) {
            this.poster_path_290 = poster_path_290;
        }

        public String getPoster_path_300() {
            return poster_path_300;
        }

        public void setPoster_path_300(String poster_path_300) {
            this.poster_path_300 = poster_path_300;
        }

        public String getPoster_path_272() {
            return poster_path_272;
        }

        public void setPoster_path_272(String poster_path_272) {
            this.poster_path_272 = poster_path_272;
        }

        public String getPoster_path_400() {
            return poster_path_400;
        }

        public void setPoster_path_400(String poster_path_400) {
            this.poster_path_400 = poster_path_400;
        }

        public String getLivePoster() {
            return livePoster;
        }

        public void setLivePoster(String livePoster) {
            this.livePoster = livePoster;
        }

        public String getLivePoster_path_290() {
            return livePoster_path_290;
        }

        public void setLivePoster_path_290(String livePoster_path_290) {
            this.livePoster_path_290 = livePoster_path_290;
        }

        public String getLivePoster_path_300() {
            return livePoster_path_300;
        }

        public void setLivePoster_path_300(String livePoster_path_300) {
            this.livePoster_path_300 = livePoster_path_300;
        }

        public String getLivePoster_path_272() {
            return livePoster_path_272;
        }

        public void setLivePoster_path_272(String livePoster_path_272) {
            this.livePoster_path_272 = livePoster_path_272;
        }

        public String getLivePoster_path_400() {
            return livePoster_path_400;
        }

        public void setLivePoster_path_400(String livePoster_path_400) {
            this.livePoster_path_400 = livePoster_path_400;
        }

        public int getActorLevel() {
            return actorLevel;
        }

        public void setActorLevel(int actorLevel) {
            this.actorLevel = actorLevel;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getLiveStream() {
            return liveStream;
        }

        public void setLiveStream(String liveStream) {
            this.liveStream = liveStream;
        }

        public int getRoomMode() {
            return roomMode;
        }

        public void setRoomMode(int roomMode) {
            this.roomMode = roomMode;
        }

        public int getRoomSource() {
            return roomSource;
        }

        public void setRoomSource(int roomSource) {
            this.roomSource = roomSource;
        }

        public int getScreenType() {
            return screenType;
        }

        public void setScreenType(int screenType) {
            this.screenType = screenType;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
