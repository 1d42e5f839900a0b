// Stands in for the YouTube Android Player API's YouTubeInitializationResult.
// A plain stand-in for this project.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS,
    INTERNAL_ERROR
}
