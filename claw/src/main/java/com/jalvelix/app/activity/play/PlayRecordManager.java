/*
 * Tracks a single recording window for a room. startRecord captures the round's identifiers, and
 * closeRecord posts UPLOAD_RECORD to the room's handler. The room's handler is expected to call
 * uploadRecord, which links the video name to the captured play.
 */
package com.jalvelix.app.activity.play;

import android.content.Intent;

/**
 * The round's video. The server records it between startRecordVideo and endRecordVideo, which
 * the room posts itself; this keeps the round's name and, once the round is closed, links the
 * recording to the play (updatePlayLogVideoInfo, through the room's UPLOAD_RECORD message).
 */
public class PlayRecordManager {
    private BasePlayInfoActivity mActivity;
    private boolean isRecording = false;
    private String mPlayId;
    private String mName;

    public static PlayRecordManager getInstance(BasePlayInfoActivity activity) {
        // Every call builds a fresh manager, so no state is shared between rooms or calls.
        return new PlayRecordManager(activity);
    }

    private PlayRecordManager(BasePlayInfoActivity activity) {
        mActivity = activity;
    }

    public void startRecord() {
        isRecording = true;
        // The match id is copied at start, so a later change to mCurMatchId cannot redirect this
        // recording's upload.
        mPlayId = mActivity.mCurMatchId;
        // Example: channel "room7" and match "123" give the name "room7_123.mp4".
        mName = mActivity.mChannleName + "_" + mPlayId + ".mp4";
    }

    /**
     * Called at the result, on pause and on destroy; only the first call after a start counts.
     */
    public void closeRecord() {
        if (isRecording) {
            isRecording = false;
            mActivity.myHandler.sendEmptyMessage(BasePlayInfoActivity.UPLOAD_RECORD);
        }
    }

    public void uploadRecord() {
        // Restores the captured play id on the room before the update, so the video is linked to
        // the round that was recorded.
        mActivity.mPlayId = mPlayId;
        mActivity.updatePlayLogVideoInfo(mName);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Nothing is asked of the user: the recording is made on the server.
    }
}
