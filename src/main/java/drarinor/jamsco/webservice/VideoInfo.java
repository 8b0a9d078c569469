/*
 * Plain data holder for a video's path, time value and title.
 */
package drarinor.jamsco.webservice;

public class VideoInfo {

    public String path;
    public long time;
    public String title;
}
