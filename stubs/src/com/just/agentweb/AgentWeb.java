// Stand-in for AgentWeb (com.just.agentweb): puts an android.webkit.WebView with a progress bar into a parent, adds JavaScript interfaces and loads a URL.
package com.just.agentweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.just.agentweb.DefaultWebClient.OpenOtherPageWays;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The WebView (the given one, or a new one) and a thin progress bar go into a FrameLayout added to
 * the parent. http(s) links load in the WebView; other schemes are opened in another app as
 * OpenOtherPageWays says, and with interceptUnkownUrl a scheme no app handles is dropped. With
 * SecurityType.STRICT_CHECK an object is added as a JavaScript interface only if it has a
 * {@code @JavascriptInterface} method.
 */
public final class AgentWeb {
    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    private final Activity activity;
    private final WebView webView;
    private final ProgressBar indicator;
    private final boolean useIndicator;

    private AgentWeb(AgentBuilder builder) {
        activity = builder.activity;
        webView = builder.webView != null ? builder.webView : new WebView(activity);
        if (webView.getParent() instanceof ViewGroup) ((ViewGroup) webView.getParent()).removeView(webView);
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        indicator.setMax(100);
        if (builder.indicatorColor != -1) indicator.setProgressTintList(ColorStateList.valueOf(builder.indicatorColor));
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Math.max(builder.indicatorHeightDp, 1), activity.getResources().getDisplayMetrics());
        frame.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        useIndicator = builder.useIndicator;
        indicator.setVisibility(View.GONE);
        builder.parent.addView(frame, builder.layoutParams);

        WebSettings settings = webView.getSettings();
        // Only JavaScript and DOM storage are switched on here; the library's default settings
        // also set caching, zoom, wide viewport and other options.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        final OpenOtherPageWays ways = builder.openOtherPageWays;
        final boolean interceptUnknown = builder.interceptUnknownUrl;
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return handleOtherScheme(request.getUrl(), ways, interceptUnknown);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                getIndicatorController().setProgress(newProgress);
            }
        });
        for (Map.Entry<String, Object> entry : builder.javascriptInterfaces.entrySet()) {
            if (builder.securityType != SecurityType.STRICT_CHECK || hasJavascriptInterface(entry.getValue()))
                webView.addJavascriptInterface(entry.getValue(), entry.getKey());
        }
    }

    private boolean handleOtherScheme(Uri uri, OpenOtherPageWays ways, boolean interceptUnknown) {
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) return false;
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(activity.getPackageManager()) == null) return interceptUnknown;
        if (ways == OpenOtherPageWays.DERECT) activity.startActivity(intent);
        else if (ways == OpenOtherPageWays.ASK) {
            new AlertDialog.Builder(activity)
                    .setMessage("是否打开其他应用？")
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, (d, w) -> activity.startActivity(intent))
                    .show();
        }
        return true;
    }

    private static boolean hasJavascriptInterface(Object object) {
        for (Method method : object.getClass().getMethods()) {
            if (method.isAnnotationPresent(JavascriptInterface.class)) return true;
        }
        return false;
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public WebCreator getWebCreator() {
        return () -> webView;
    }

    public IndicatorController getIndicatorController() {
        return progress -> {
            indicator.setProgress(progress);
            indicator.setVisibility(useIndicator && progress < 100 ? View.VISIBLE : View.GONE);
        };
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return js -> webView.evaluateJavascript(js.startsWith("javascript:") ? js.substring("javascript:".length()) : js, null);
    }

    public void clearWebCache() {
        // Only this WebView's cache and history are cleared here, while the library also deletes
        // the app's WebView cache files on disk.
        webView.clearCache(true);
        webView.clearHistory();
    }

    private AgentWeb go(String url) {
        webView.loadUrl(url);
        return this;
    }

    public interface WebCreator {
        WebView getWebView();
    }

    public interface IndicatorController {
        void setProgress(int progress);
    }

    public interface JsAccessEntrace {
        void callJs(String js);
    }

    public static final class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean useIndicator;
        private int indicatorColor = -1;
        private int indicatorHeightDp = 2;
        private WebView webView;
        private SecurityType securityType = SecurityType.DEFAULT_CHECK;
        private OpenOtherPageWays openOtherPageWays = OpenOtherPageWays.ASK;
        private boolean interceptUnknownUrl;
        private final Map<String, Object> javascriptInterfaces = new LinkedHashMap<>();

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /** A color of -1 keeps the theme's colour; the height is in dp. */
        public AgentBuilder useDefaultIndicator(int color, int heightDp) {
            useIndicator = true;
            indicatorColor = color;
            indicatorHeightDp = heightDp;
            return this;
        }

        public AgentBuilder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        public AgentBuilder setSecurityType(SecurityType type) {
            securityType = type;
            return this;
        }

        public AgentBuilder setOpenOtherPageWays(OpenOtherPageWays ways) {
            openOtherPageWays = ways;
            return this;
        }

        public AgentBuilder interceptUnkownUrl() {
            interceptUnknownUrl = true;
            return this;
        }

        public AgentBuilder addJavascriptInterface(String name, Object object) {
            javascriptInterfaces.put(name, object);
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static final class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            return agentWeb.go(url);
        }
    }
}
