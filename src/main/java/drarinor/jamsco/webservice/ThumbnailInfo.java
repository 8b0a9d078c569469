/*
 * Pairs a path string with a flag taken from the constructor's status argument.
 */
package drarinor.jamsco.webservice;

public class ThumbnailInfo {

    public ThumbnailInfo(String itemValue,boolean status){
        this.path =itemValue;
        this.isLocal = status;
    }
    public String path;
    public boolean isLocal;
}
