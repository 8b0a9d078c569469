package onlinetheme;

/** Another name under which the online frames screen uses drarinor.jamsco.webservice.ThumbnailInfo. */
public class ThumbnailInfo extends drarinor.jamsco.webservice.ThumbnailInfo {
    public ThumbnailInfo(String path, boolean isLocal) {
        super(path, isLocal);
    }
}
