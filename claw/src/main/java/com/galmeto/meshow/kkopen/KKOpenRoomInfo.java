/*
 * Plain holder for the three values openRoom needs; the constructor copies its arguments into
 * public mutable fields without checking them.
 */
package com.galmeto.meshow.kkopen;

/**
 * The room openRoom opens: mRoomId must hold a number, mRoomSource and mStreamType are handed to
 * the platform's room screen as they are.
 */
public class KKOpenRoomInfo {
    public String mRoomId;
    public int mRoomSource;
    public int mStreamType;

    public KKOpenRoomInfo(String roomId, int roomSource, int streamType) {
        this.mRoomId = roomId;
        this.mRoomSource = roomSource;
        this.mStreamType = streamType;
    }
}
