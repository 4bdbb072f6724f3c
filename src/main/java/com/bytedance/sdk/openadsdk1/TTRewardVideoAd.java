package com.bytedance.sdk.openadsdk1;

import com.unity3d.player.UnityPlayer;

/**
 * Hands the game its reward once a rewarded video has been watched.
 */
public class TTRewardVideoAd {

    /**
     * The game object and its method that receive the reward.
     */
    public static final String GAME_OBJECT = "AdManager";
    public static final String REWARD_METHOD = "OnRewardVideo";

    public static void giveReward() {
        UnityPlayer.UnitySendMessage(GAME_OBJECT, REWARD_METHOD, "");
    }
}
