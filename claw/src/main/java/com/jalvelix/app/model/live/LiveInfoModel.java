/*
 * Holds one page of live-room listings: counts, a title and a list of inner room beans.
 * getRoomList substitutes an empty list for a null one, so callers can iterate without a check.
 * Each room bean turns its raw online count into a short display string and treats beans with the
 * same roomId as equal, copying the online count during that comparison. Because
 * ArrayList.contains and indexOf call the argument's equals with each stored element, looking up a
 * fresh bean copies its count onto the matching stored bean.
 */
package com.jalvelix.app.model.live;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LiveInfoModel implements Serializable {

    private int rc;
    private int roomTotal;
    private int liveTotal;
    private String titleName;
    /**
     * Null until setRoomList is called with a list; read it through getRoomList.
     */
    private List<RoomListBean> roomList;

    public int getRc() {
        return rc;
    }

    public void setRc(int rc) {
        this.rc = rc;
    }

    public int getRoomTotal() {
        return roomTotal;
    }

    public void setRoomTotal(int roomTotal) {
        this.roomTotal = roomTotal;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public int getLiveTotal() {
        return liveTotal;
    }

    public void setLiveTotal(int liveTotal) {
        this.liveTotal = liveTotal;
    }

    public List<RoomListBean> getRoomList() {
        // The empty list returned for a null field is a new object on each call and is not stored,
        // so items added to it never reach this model; call setRoomList to install a list.
        return null == roomList ? new ArrayList<RoomListBean>() : roomList;
    }

    public void setRoomList(List<RoomListBean> roomList) {
        this.roomList = roomList;
    }

    /**
     * Non-static inner class, so each room bean keeps a reference to its enclosing LiveInfoModel
     * and can only be constructed through one; serializing a bean also serializes that outer
     * model.
     */
    public class RoomListBean implements Serializable {

        private int roomId;
        private int roomMode;
        private int roomSource;
        private int screenType;
        /**
         * Raw viewer count; getOnlineCount formats it and equals on another bean may overwrite it.
         */
        private int onlineCount;
        private String nickname;
        private String liveStatus;
        private long liveStartTime;
        private String portrait;
        private String portrait_100;
        private String poster;
        private String poster_path_272;
        private String poster_path_290;
        private String poster_path_300;
        private String poster_path_400;
        private String livePoster;
        private String livePoster_path_272;
        private String livePoster_path_290;
        private String livePoster_path_300;
        private String livePoster_path_400;
        private int actorLevel;
        private int gender;
        private String liveStream;
        private String link;
        private String hlsLiveStream;

        public boolean isLive() {
            // Exact match on "1"; null or any other status is not live.
            return "1".equals(liveStatus);
        }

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

        public String getOnlineCount() {
            // Counts up to 9999 are printed as they are. Larger counts are shown to one decimal in
            // units of 万 (ten thousand), and counts whose 万 value is over 9999 switch to units of
            // 亿 (hundred million). Integer division truncates before the final divide by 10.0, so
            // 12345 gives 12 / 10.0 = "1.2万", 10000 gives "1.0万", and 123456789 gives 12345 / 1000
            // = 12, then "1.2亿". Negative counts fall through unchanged.
            return onlineCount > 9999 ? onlineCount / 10000 > 9999 ? (onlineCount / 10000 / 1000 / 10.0) + "亿" : (onlineCount / 1000 / 10.0) + "万" : ("" + onlineCount);
        }

        public void setOnlineCount(int onlineCount) {
            // Besides direct callers, equals in another bean calls this on its argument when the
            // roomIds match.
            this.onlineCount = onlineCount;
        }

        public String getLiveStatus() {
            return liveStatus;
        }

        public void setLiveStatus(String liveStatus) {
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

        public String getHlsLiveStream() {
            return hlsLiveStream;
        }

        public void setHlsLiveStream(String hlsLiveStream) {
            this.hlsLiveStream = hlsLiveStream;
        }

        @Override
        public boolean equals(Object obj) {
            // Matches on roomId only. On a match it writes this bean's onlineCount into obj before
            // returning true, so a.equals(b) and b.equals(a) update different beans. Every other
            // case uses identity.
            if (obj instanceof RoomListBean) {
                if (((RoomListBean) obj).getRoomId() == roomId) {
                    ((RoomListBean) obj).setOnlineCount(onlineCount);
                    return true;
                }
            }
            return super.equals(obj);
        }

        public boolean isErrorRoom() {
            // True for exactly five roomSource codes, 12, 14, 17, 19 and 20; any other value,
            // including the default 0, gives false.
            return 12 == roomSource || 14 == roomSource || 17 == roomSource || 19 == roomSource || 20 == roomSource;
        }
    }
}
