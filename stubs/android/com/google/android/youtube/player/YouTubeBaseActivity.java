// Stands in for the YouTube Android Player API's com.google.android.youtube.player.YouTubeBaseActivity.
// A plain stand-in for this project: a plain Activity.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
