// Stand-in for the KakaoLink SDK (com.kakao), which no reachable registry serves:
// collects the values of a KakaoTalk link message and builds it as a kakaolink:// URI.
package com.kakao;

import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class KakaoTalkLinkMessageBuilder {

    private final String appId;
    private String appLink;
    private String text;
    private String imageUrl;
    private int imageWidth;
    private int imageHeight;

    KakaoTalkLinkMessageBuilder(String appId) {
        this.appId = appId;
    }

    /** A link back to the app; must be a URI with a scheme (e.g. market://details?id=...). */
    public KakaoTalkLinkMessageBuilder addAppLink(String link) throws KakaoParameterException {
        requireNonEmpty("app link", link);
        if (schemeOf(link) == null) {
            throw new KakaoParameterException("app link has no scheme: " + link);
        }
        appLink = link;
        return this;
    }

    public KakaoTalkLinkMessageBuilder addText(String text) throws KakaoParameterException {
        requireNonEmpty("text", text);
        this.text = text;
        return this;
    }

    /** An http(s) image URL with its width and height in pixels. */
    public KakaoTalkLinkMessageBuilder addImage(String url, int width, int height)
            throws KakaoParameterException {
        requireNonEmpty("image url", url);
        Uri uri = Uri.parse(url.trim());
        String scheme = uri.getScheme();
        if (!("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                || uri.getHost() == null || uri.getHost().isEmpty()) {
            throw new KakaoParameterException("image url must be http or https: " + url);
        }
        if (width <= 0 || height <= 0) {
            throw new KakaoParameterException("image size must be positive: " + width + "x" + height);
        }
        imageUrl = url;
        imageWidth = width;
        imageHeight = height;
        return this;
    }

    /** The message as a kakaolink://send?... URI with every value URL-encoded. */
    public String build() throws KakaoParameterException {
        if (text == null && imageUrl == null) {
            throw new KakaoParameterException("message needs text or an image");
        }
        StringBuilder uri = new StringBuilder("kakaolink://send?");
        param(uri, "appid", appId);
        param(uri, "text", text);
        if (imageUrl != null) {
            param(uri, "image", imageUrl);
            param(uri, "imagewidth", String.valueOf(imageWidth));
            param(uri, "imageheight", String.valueOf(imageHeight));
        }
        param(uri, "applink", appLink);
        return uri.toString();
    }

    private static void param(StringBuilder uri, String name, String value) {
        if (value == null) return;
        if (uri.charAt(uri.length() - 1) != '?') uri.append('&');
        try {
            uri.append(name).append('=').append(URLEncoder.encode(value, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);   // UTF-8 is always supported
        }
    }

    private static void requireNonEmpty(String what, String value) throws KakaoParameterException {
        if (value == null || value.trim().isEmpty()) {
            throw new KakaoParameterException(what + " is empty");
        }
    }

    private static String schemeOf(String value) {
        return Uri.parse(value.trim()).getScheme();
    }
}
