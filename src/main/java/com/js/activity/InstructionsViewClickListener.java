package com.js.activity;

import android.view.View;

/**
 * Forwards clicks to InstructionsWebView. Only its own backButton triggers handleBack, and clicks
 * from any other view are ignored.
 */
final class InstructionsViewClickListener implements View.OnClickListener
{
    InstructionsViewClickListener(final InstructionsWebView webView)
    {
        this.webView = webView;
    }

    @Override
    public final void onClick(View v)
    {
        if(v == webView.backButton)
        {
            webView.handleBack();
        }
    }

    private final InstructionsWebView webView;
}
