// Stand-in for the live platform KKOpen bridges to, not the real SDK: its follows list, shown as the extras it was started with (functionTag, userid, count).
package com.galmeto.meshow;

public class FansOrFollows extends PlatformActivity {
}
