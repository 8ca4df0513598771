/*
 * WebView for HTML text fragments, hidden until loadHtml shows it. Setup enables JavaScript and
 * single-column layout and installs a client. loadHtml turns line breaks into <br>. Unless the
 * text mentions a heading tag, it also strips font-size and line-height markers and wraps
 * everything in a span with 22px lines at textSize px. resizeImages then gives each self-closing
 * img tag a fixed width and height. When a page finishes, the client injects a script defining
 * ResizeImages and sends the attached CustomScrollView back to the top.
 */
package com.client.android.yjl.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.client.john.http.HttpLogger;
import com.client.android.yjl.util.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ActivitiesWebView extends android.webkit.WebView {

    private static String resizeImagesScript = "var script = document.createElement('script');" +
            "script.type = 'text/javascript';" +
            "script.text = \"function ResizeImages() { "
            + "var myimg,oldwidth, oldHeight;var maxwidth=10;"
            + "for(i=0;i <document.images.length;i++){myimg = document.images[i];"
            + "if(myimg.width > maxwidth){oldwidth     = myimg.width;oldHeight    = myimg.height;"
            + "myimg.width  = maxwidth;myimg.height = oldHeight * (maxwidth / oldwidth);}}}\";"
            + "document.getElementsByTagName('head')[0].appendChild(script);";

    /**
     * Set by setScrollView; while null, page loads move no scroll view.
     */
    private CustomScrollView scrollView;

    /**
     * Screen width less twice dip2px(10), computed once at setup.
     */
    private int contentWidth;

    /**
     * CSS pixel size written into the span that loadHtml wraps around unstyled content.
     */
    private int textSize;

    public ActivitiesWebView(Context context, AttributeSet attrs, int defStyle,
                             boolean privateBrowsing) {
        super(context, attrs, defStyle, privateBrowsing);
        initSettings();
    }

    public ActivitiesWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSettings();
    }

    public ActivitiesWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }


    public ActivitiesWebView(Context context) {
        super(context);
        initSettings();
    }

    private void initSettings() {
        textSize = 15;
        getSettings().setJavaScriptEnabled(true);
        getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        setWebViewClient(new PageWebViewClient());
        contentWidth = ToastUtils.getScreenWidth(getContext()) - ToastUtils.dip2px(getContext(), 10.0F)*2;
        this.setVisibility(View.GONE);
    }

    public void setScrollView(CustomScrollView scrollView) {
        this.scrollView = scrollView;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    private class PageWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(android.webkit.WebView view, String url) {
            super.onPageFinished(view, url);
            HttpLogger.debug("infox", "onPageFinished");
            loadUrl("javascript:" + resizeImagesScript);
            if (scrollView != null) {
                // Relayout lets the scroll view take the new page height before it is sent to the
                // top; CustomScrollView ignores this scrollTo once the user has touched it.
                scrollView.requestLayout();
                scrollView.scrollTo(0, 0);
            }
        }

        @Override
        public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    public void loadHtml(String html) {
        this.setVisibility(View.VISIBLE);
        // Height is always 60% of width: an imgWidth of 300 gives an imgHeight of 180.
        int imgWidth = ToastUtils.px2dip(getContext(),ToastUtils.getScreenWidth(getContext()))-ToastUtils.dip2px(getContext(),17);
        int imgHeight = (int)(imgWidth*0.6);
        HttpLogger.info("Tavi", html);
        try{
            html = html.replaceAll("\r", " ");
            html = html.replaceAll("\n", "<br>");
            // A plain substring test, so any h1 to h6 in the text or in attributes counts; such
            // content keeps its own styling and only gets its images resized.
            if(html.contains("h2")||html.contains("h1")||html.contains("h3")
                    ||html.contains("h4")||html.contains("h5")||html.contains("h6")){
                loadDataWithBaseURL(null, resizeImages(html,imgWidth,imgHeight), "text/html", "UTF-8", null);
                return;
            }
            // Only the property names go, so font-size:12px becomes :12px and the span's style
            // takes effect.
            String styled = html.replaceAll("font-size","").replaceAll("line-height:","");
            styled = "<span style=\"line-height:22px;font-size:"+textSize+"px\">"+styled+"</span>";
            loadDataWithBaseURL(null, resizeImages(styled,imgWidth,imgHeight), "text/html", "UTF-8", null);
        }catch (Exception e){
            // On any exception the text loads with whatever replacements were already made.
            loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        }
    }

    /**
     * Deletes each self-closing span tag; each match is used as a regex in replaceAll, and an
     * exception there is swallowed so that tag stays.
     */
    public static String removeSpanTags(String html){
        Pattern pattern= Pattern.compile("\\<span\\ .+?\\/>");
        Matcher m = pattern.matcher(html);
        String sn = html;
        while (m.find()) {
            try{
                sn = sn.replaceAll(m.group(), "");
            }catch (Exception e){
            }
        }
        return sn;
    }

    /**
     * With 300 and 180, <img src="a.png" alt="x"/> becomes an img with src a.png and a style of
     * width:300px;height:180px, dropping other attributes. The src value ends at the first quote
     * followed by a space; a tag without one throws, which ends the loop and returns the rewrites
     * done so far.
     */
    public static String resizeImages(String html ,int imgWidth , int imgHeight){
        Matcher m;
        String snewString;
        try{
            String image_pattern ="\\<img\\ .+?\\/>";
            Pattern pattern= Pattern.compile(image_pattern);
            m = pattern.matcher(html);
            snewString = html;
        }catch (Exception e){
            return html;
        }
        String SearchString = "src=\"";
        String tmp = "";
        try{
            while (m.find()) {
                if(m.group().indexOf(SearchString) >=0){
                    tmp = "<img src=\""+m.group().substring(SearchString.length()+m.group().indexOf(SearchString), m.group().indexOf("\" "))+"\" style=\"padding:0px;margin:0px; width:"+imgWidth+"px;height:"+imgHeight+"px;line-height:5px;\"/>";
                    snewString = snewString.replaceAll(m.group(), tmp);
                    HttpLogger.debug("Tavi","img:"+snewString);
                }
            }
        }catch (Exception e){
        }
        return snewString;
    }
}
