// Stand-in for Agora's signalling SDK (AgoraAPIOnlySignal), not the real SDK: an in-process signalling service whose channels hold the app and the claw machines, and each machine plays its round.
package io.agora;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One client per app process (under Robolectric, per Application). Every answer comes later on the
 * main looper, to the callback set at that time.
 * <p>
 * A channel is named after a claw machine's device id; the machine is a member of it under that id
 * as its account, and is reached by instant messages sent to that account. The app's control
 * messages are JSON with messageType: 13 claims the machine: when it is free, or already held by
 * the sender, the machine holds it for the sender and answers the sender with instant {messageType:14,
 * matchID}. 11 grabs: from the holder, the machine lets go and tells its channel the result,
 * {messageType:9 (won) or 10 (lost), playerUid (the sender's account), playerUserName, playerAvatar,
 * matchID}, 9 only when the system property claw.catch is "9" at that moment. Moves (2-5, 16) have
 * no answer. Channel messages reach every member, the sender too.
 */
public class AgoraAPIOnlySignal {
    private static AgoraAPIOnlySignal instance;

    private final Context app;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Set<String>> channels = new HashMap<>();
    private final Map<String, String> holders = new HashMap<>();
    private final Map<String, List<Integer>> received = new HashMap<>();
    private NativeAgoraAPI.CallBack callback;
    private String account;
    private int online;

    private AgoraAPIOnlySignal(Context app) {
        this.app = app;
    }

    public static synchronized AgoraAPIOnlySignal getInstance(Context context, String appId) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.app != app) {
            instance = new AgoraAPIOnlySignal(app);
        }
        return instance;
    }

    /**
     * For runs and tests: another member of the channel (a viewer, or the machine) sends msg to it.
     */
    public static void sendChannelMessageAs(String channel, String account, String msg) {
        if (instance != null) {
            instance.toChannel(channel, account, msg);
        }
    }

    /**
     * For runs and tests: the messageTypes the machine has got, in order.
     */
    public static List<Integer> receivedBy(String machine) {
        List<Integer> types = instance == null ? null : instance.received.get(machine);
        return types == null ? new ArrayList<Integer>() : types;
    }

    public void callbackSet(NativeAgoraAPI.CallBack callback) {
        this.callback = callback;
    }

    public int isOnline() {
        return online;
    }

    /**
     * Token, uid, device id and retries are ignored and login always succeeds; the real SDK checks
     * with its server and can report onLoginFailed.
     */
    public void login2(String appId, final String account, String token, int uid, String deviceID, int retryTimeInS, int retryCount) {
        handler.post(() -> {
            this.account = account;
            online = 1;
            if (callback != null) {
                callback.onLoginSuccess(uidOf(account), 0);
            }
        });
    }

    public void channelJoin(final String channel) {
        handler.post(() -> {
            if (callback == null) {
                return;
            }
            if (online == 0) {
                callback.onChannelJoinFailed(channel, 1);
                return;
            }
            Set<String> members = members(channel);
            members.add(account);
            callback.onChannelJoined(channel);
            String[] accounts = members.toArray(new String[0]);
            int[] uids = new int[accounts.length];
            for (int i = 0; i < accounts.length; i++) {
                uids[i] = uidOf(accounts[i]);
            }
            callback.onChannelUserList(accounts, uids);
        });
    }

    public void channelLeave(String channel) {
        members(channel).remove(account);
    }

    public void channelQueryUserNum(final String channel) {
        handler.post(() -> {
            if (callback != null) {
                callback.onChannelQueryUserNumResult(channel, 0, members(channel).size());
            }
        });
    }

    public void messageChannelSend(final String channel, final String msg, final String msgID) {
        handler.post(() -> {
            if (callback == null) {
                return;
            }
            if (!members(channel).contains(account)) {
                callback.onMessageSendError(msgID, 1);
                return;
            }
            callback.onMessageSendSuccess(msgID);
            toChannel(channel, account, msg);
        });
    }

    public void messageInstantSend(final String peer, int uid, final String msg, final String msgID) {
        final String from = account;
        handler.post(() -> {
            if (from == null) {
                if (callback != null) {
                    callback.onMessageSendError(msgID, 1);
                }
                return;
            }
            if (callback != null) {
                callback.onMessageSendSuccess(msgID);
            }
            // The uid argument is ignored and every instant message goes to machine() as a control
            // message, so msg must be JSON with a messageType; the peer account itself never
            // receives it, unlike the real SDK.
            machine(peer, from, JSON.parseObject(msg));
        });
    }

    private void machine(final String machine, String from, JSONObject in) {
        int type = in.getIntValue("messageType");
        if (!received.containsKey(machine)) {
            received.put(machine, new ArrayList<Integer>());
        }
        received.get(machine).add(type);
        if (type == 13 && (!holders.containsKey(machine) || from.equals(holders.get(machine)))) {
            holders.put(machine, from);
            final JSONObject start = new JSONObject();
            start.put("messageType", 14);
            start.put("matchID", in.getString("matchID"));
            handler.post(() -> {
                if (callback != null && from.equals(account)) {
                    callback.onMessageInstantReceive(machine, uidOf(machine), start.toJSONString());
                }
            });
        } else if (type == 11 && from.equals(holders.get(machine))) {
            holders.remove(machine);
            JSONObject result = new JSONObject();
            result.put("messageType", "9".equals(System.getProperty("claw.catch")) ? 9 : 10);
            result.put("playerUid", from);
            result.put("playerUserName", in.getString("playerUserName"));
            result.put("playerAvatar", in.getString("playerAvatar"));
            result.put("matchID", in.getString("matchID"));
            toChannel(machine, machine, result.toJSONString());
        }
    }

    private void toChannel(final String channel, final String from, final String msg) {
        handler.post(() -> {
            if (callback != null && members(channel).contains(account)) {
                callback.onMessageChannelReceive(channel, from, uidOf(from), msg);
            }
        });
    }

    private Set<String> members(String channel) {
        Set<String> members = channels.get(channel);
        if (members == null) {
            members = new LinkedHashSet<>();
            // Every channel starts with its machine (the channel name as account) as a member, so
            // user lists and counts include it before anyone joins.
            members.add(channel);
            channels.put(channel, members);
        }
        return members;
    }

    /**
     * Accounts that are not numbers get uid 0 here; the real SDK's uids come from its server.
     */
    private static int uidOf(String account) {
        try {
            return Integer.parseInt(account);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
