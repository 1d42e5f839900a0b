package app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * Fragment holding a WebView that loads url: the subclass sets it (before or in onCreate), else it
 * comes from the argument "com.torlanix.extra.url". A loading bar above the page (showHeader) and
 * a back/forward bar below it (showFooter) are shown unless the subclass turns them off before
 * onCreate returns.
 */
public class BaseWebFragment extends Fragment {

    protected FragmentActivity activity;
    protected String url;
    protected String title;
    /**
     * Read in onCreateView, so this must be set before that runs.
     */
    protected boolean showHeader = true;
    protected boolean showFooter = true;
    protected WebView webView;
    /**
     * True while webView belongs to the fragment's current view.
     */
    protected boolean webViewAvailable;
    /**
     * Cart and search items of the options menu; null until onCreateOptionsMenu.
     */
    protected CartMenuHolder menuHelper;
    /**
     * Always created, even when not added to the layout, so onProgressChanged needs no null check.
     */
    private ProgressBar progressBar;

    /**
     * Loads every http(s) link in the same WebView; other schemes (tel:, mailto:, market:...) go to
     * the app that handles them.
     */
    public static class BaseWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                // False lets the WebView load the link itself.
                return false;
            }
            try {
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                // No app for this link: it is ignored.
            }
            // True even when no app took the link, so the WebView never tries to load it.
            return true;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (FragmentActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        Bundle args = getArguments();
        // A url the subclass set before this wins over the argument.
        if (url == null && args != null) {
            url = args.getString("com.torlanix.extra.url");
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);

        progressBar = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleHorizontal);
        // Matches the 0 to 100 range of onProgressChanged.
        progressBar.setMax(100);
        progressBar.setVisibility(View.GONE);
        if (showHeader) {
            root.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        webView = new WebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(createWebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Hidden once the page reaches 100, and shown again when the next page starts.
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        // Height 0 with weight 1 gives the page all the space left between the two bars.
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        webViewAvailable = true;

        if (showFooter) {
            LinearLayout footer = new LinearLayout(getActivity());
            footer.setOrientation(LinearLayout.HORIZONTAL);
            ImageButton backButton = new ImageButton(getActivity());
            backButton.setImageResource(android.R.drawable.ic_media_previous);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Guards against taps after onDestroyView has destroyed the view.
                    if (webViewAvailable && webView.canGoBack()) {
                        webView.goBack();
                    }
                }
            });
            ImageButton forwardButton = new ImageButton(getActivity());
            forwardButton.setImageResource(android.R.drawable.ic_media_next);
            forwardButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (webViewAvailable && webView.canGoForward()) {
                        webView.goForward();
                    }
                }
            });
            footer.addView(backButton);
            footer.addView(forwardButton);
            root.addView(footer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // url is read here, so a subclass may still set it after super.onCreate.
        if (savedInstanceState != null) {
            // The saved history is restored and url is not loaded again. If no state was saved
            // (the view was already gone), nothing loads.
            webView.restoreState(savedInstanceState);
        } else if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webViewAvailable) {
            // The WebView writes its state into the fragment's own bundle. onSaveInstanceState may
            // run after onDestroyView, hence the check.
            webView.saveState(outState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onPause() {
        // The page is paused before the fragment's own pause.
        webView.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears the screen name the subclass set in onStart.
        RequestFactory.setScreenName2(null);
    }

    @Override
    public void onDestroyView() {
        // Cleared before destroy, so later clicks and onSaveInstanceState leave the destroyed view
        // alone.
        webViewAvailable = false;
        webView.destroy();
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        this.menuHelper = new CartMenuHolder(menu);
    }

    /**
     * Gives the client that handles the page's links; subclasses watch particular pages.
     */
    protected BaseWebViewClient createWebViewClient() {
        return new BaseWebViewClient();
    }

    /**
     * Goes back in the page history; false when there is none, so the back press goes on.
     */
    public boolean onBackPressed() {
        // A Fragment gets no back presses. The host activity must call this and go on only when it
        // returns false.
        if (webViewAvailable && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
