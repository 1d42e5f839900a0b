package app.ui;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Takes the YouTube video id out of a clip link (watch?v=, youtu.be/, embed/, v/ forms), for the
 * thumbnail at img.youtube.com and the player.
 */
public class VideoIdParser {

    /**
     * Group 1 is the id: six or more word characters or dashes after a known prefix. Example:
     * youtu.be/abcdef12 gives abcdef12.
     */
    private static final Pattern VIDEO_ID = Pattern.compile(
            "(?:youtu\\.be/|/embed/|/v/|/e/|[?&]v=)([\\w-]{6,})");

    public VideoIdParser() {
    }

    /** Returns the video id in the link, or null when the link is null or holds none. */
    public static String parseVideoId(String link) {
        if (link == null) {
            return null;
        }
        Matcher matcher = VIDEO_ID.matcher(link);
        // find, not matches: the prefix may sit anywhere in the link, and the first hit wins.
        return matcher.find() ? matcher.group(1) : null;
    }

    /** True when the link holds a YouTube video id. */
    public static boolean isYoutubeLink(String link) {
        // Both checks are needed: without the "youtu" test, any other link with ?v= would count.
        return link != null && link.contains("youtu") && parseVideoId(link) != null;
    }

    /** Same as parseVideoId. */
    public static String extractVideoId(String link) {
        return parseVideoId(link);
    }
}
