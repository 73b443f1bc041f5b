// Stand-in for the KakaoLink SDK (com.kakao), which no reachable registry serves:
// thrown when a KakaoTalk link message gets a missing or invalid value.
package com.kakao;

public class KakaoParameterException extends Exception {

    public KakaoParameterException(String message) {
        super(message);
    }
}
