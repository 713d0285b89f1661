/*
 * Shows HTML in a WebView in two ways. loadHtml enables JavaScript and pinch zoom, allows mixed
 * content and uses fitImagesToWidth, which parses the markup with jsoup, to stretch every image to
 * full width. loadRichText turns off scrolling and zoom and wraps the fragment in a page whose
 * script scales the root font size with the view width. Each method configures the view before
 * loading, so the settings apply to that load.
 */
package com.bribetro.smm.liferange.utils;

import android.os.Build;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cjt2325.cameralibrary.util.LogUtil;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class WebViewHelper {

    public static void loadHtml(WebView mWebView, String html) {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        // Built-in zoom stays on while the on-screen buttons are hidden, so only pinch gestures
        // zoom.
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient());

        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);// 滚动条风格，为0就是不给滚动条留空间，滚动条覆盖在网页上
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets https pages load http resources; the API check is needed because
            // setMixedContentMode exists only from Lollipop.
            webSettings.setMixedContentMode(mWebView.getSettings().MIXED_CONTENT_ALWAYS_ALLOW);
        }
        String data = fitImagesToWidth(html);
        // With a null base URL, relative links and image paths in the HTML have no origin to
        // resolve against.
        mWebView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
    }


    public static String fitImagesToWidth(String html) {
        // Jsoup.parse wraps a fragment in html, head and body elements, so the returned string is
        // always a full document.
        Document doc = org.jsoup.Jsoup.parse(html);
        for (Element h : doc.getElementsByTag("img")) {
            // Any existing width or height is overwritten; height auto keeps each image's aspect
            // ratio at 100% width.
            h.attr("width", "100%").attr("height", "auto");
        }
        String ss = doc.toString();
        return ss;
    }

    public static void loadRichText(WebView webView, String bodyHTML) {

        webView.setScrollContainer(false);
        webView.setScrollbarFadingEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        // SINGLE_COLUMN asks the view to fit content into one column as wide as the screen.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);

        StringBuffer buffer=new StringBuffer();

        // bodyHTML is inserted as-is inside a section element. The script sets the root font size
        // to 20 × width / 320 px, so a 360 px wide view gets 22.5 px, and rem-sized content scales
        // with it. It recalculates on orientationchange where that event exists, otherwise on
        // resize, and once at DOMContentLoaded.
        buffer.append("<html>\n<body>\n<section>\n").append(bodyHTML).append("</section>\n" +
                "</body>\n" +
                "<script type=\"text/javascript\">\n" +
                "\t\tvar docEl = document.documentElement,\n" +
                "\t    //当设备的方向变化（设备横向持或纵向持）此事件被触发。绑定此事件时，\n" +
                "\t    //注意现在当浏览器不支持orientationChange事件的时候我们绑定了resize 事件。\n" +
                "\t    //总来的来就是监听当然窗口的变化，一旦有变化就需要重新设置根字体的值\n" +
                "\t    resizeEvt = 'orientationchange' in window ? 'orientationchange' : 'resize',\n" +
                "\t    recalc = function() {\n" +
                "\t        //设置根字体大小\n" +
                "\t        docEl.style.fontSize = 20 * (docEl.clientWidth / 320) + 'px';\n" +
                "\t    };\n" +
                "\n" +
                "\t//绑定浏览器缩放与加载时间\n" +
                "\twindow.addEventListener(resizeEvt, recalc, false);\n" +
                "\tdocument.addEventListener('DOMContentLoaded', recalc, false);\n" +
                "</script>\n" +
                "</html>");

        LogUtil.log("富文本 str = "+buffer);

        // An empty base URL and an empty history URL are passed, so relative resources have no
        // origin to load from.
        webView.loadDataWithBaseURL("",buffer.toString(),"text/html", "UTF-8", "");
    }

}
