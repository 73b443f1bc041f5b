// Stand-in for the KakaoLink SDK (com.kakao), which no reachable registry serves:
// hands a built link message to the KakaoTalk app through an Intent.
package com.kakao;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class KakaoLink {

    private static final String KAKAOTALK_PACKAGE = "com.kakao.talk";

    private final String appId;

    private KakaoLink(String appId) {
        this.appId = appId;
    }

    public static KakaoLink getKakaoLink(Activity activity) {
        return new KakaoLink(activity.getPackageName());
    }

    public KakaoTalkLinkMessageBuilder createKakaoTalkLinkMessageBuilder() {
        return new KakaoTalkLinkMessageBuilder(appId);
    }

    /** Opens the message (a kakaolink:// URI from build()) in KakaoTalk. */
    public void sendMessage(String message, Activity activity) throws KakaoParameterException {
        if (message == null || message.isEmpty()) {
            throw new KakaoParameterException("message is empty");
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(message));
        intent.setPackage(KAKAOTALK_PACKAGE);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "KakaoTalk is not installed.", Toast.LENGTH_SHORT).show();
        }
    }
}
