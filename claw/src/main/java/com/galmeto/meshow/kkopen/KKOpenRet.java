/*
 * Carries an operation's outcome: errorCode holds one of the constants below or a server return
 * code passed through from KKOpen, and errMsg holds an optional text.
 */
package com.galmeto.meshow.kkopen;

import android.text.TextUtils;

public final class KKOpenRet {
	
	/**
	 * Codes fall into ranges by name: 1000000x for login and registration, 2000000x for profile
	 * and avatar, 8000000x for conditions raised locally.
	 */
	public static final int SUCCESS						= 0;
	public static final int ERROR						= -1;

	public static final int REGISTER_ERROR				= 10000001;
	public static final int LOGIN_ERROR					= 10000002;
	public static final int UID_NOT_INVALID				= 10000003;
	public static final int USER_FORBIDDEN				= 10000004;
	public static final int LOGIN_GUEST_ERROR			= 10000005;
	public static final int FILE_NOT_EXIST                  = 20000001;
        public static final int UPLOAD_AVATAR_FAIL          = 20000002;
        public static final int SYNC_FAIL                   = 20000003;
        public static final int NAME_NOT_VALID              = 20000004;
    public static final int REDUPLICATE_NICKNAME = 20000005;
	public static final int INVALID_NAME 				= 20000006;
	public static final int NICKNAME_VERIFYING 			= 20000007;
	
	public static final int INVALID_PARAM				= 80000001;
	public static final int USER_NOT_LOGIN				= 80000002;
	public static final int API_CALL_FREQUENCY			= 80000003;
	public static final int NO_NETWORK					= 80000004;
	public static final int CONNECT_TIME_OUT			= 80000005;
	public static final int CANCELED					= 80000006;
	public static final int USER_CANCEL					= 80000007;


	/**
	 * A long, because server return codes are stored here directly.
	 */
	public long errorCode;
	public String errMsg;
	
	KKOpenRet(long errorCode, long subErrorCode, String errMsg){
		this.errorCode = errorCode;		
		this.errMsg = errMsg;
	}
	
	KKOpenRet(long errorCode, long subErrorCode){
		this.errorCode = errorCode;
	}

	/**
	 * Used for results with a local constant code.
	 */
	KKOpenRet(int errorCode, String errMsg){
		this.errorCode = errorCode;
		this.errMsg = errMsg;
	}
	
	@Override
	public String toString() {
		// A null or empty errMsg is left out of the text.
		if (TextUtils.isEmpty(errMsg)) {
			return "KKOpenRet: errorCode = " + errorCode;
		} else {
			return "KKOpenRet: errorCode = " + errorCode + ", errMsg = " + errMsg;
		}
	}
}
