/*
 * Holds paths under the external storage folder "Image_To_Video_Maker" and deletes files
 * recursively. The static initializer creates the temp image folder when the class is first
 * loaded. Every deletion adds sizes to the shared totalBytes counter.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util;

import android.os.Environment;

import java.io.File;

public class FileUtils {
	public static File externalDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
	public static File appDir = new File(externalDir, "Image_To_Video_Maker");
	public static final File tempImageDir = new File(appDir, ".temp_img");
	public static final File musicDir = new File(appDir, ".temp_audio");
	public static final File frameFile = new File(appDir, ".frame.png");
    /**
     * A running total that grows across every deleteFile call; nothing here resets it.
     */
    public static long totalBytes = 0;

	static {
		if(!tempImageDir.exists())
			tempImageDir.mkdirs();
	}

 
	/**
	 * Lists the temp image folder; the files are not used.
	 */
	public static void scanTempImages(){
		for (File file : tempImageDir.listFiles()){
		}
	}
	
	/**
	 * Recursively deletes everything in root folder.
	 */
	public static boolean deleteFile(File fileOrDirectory) {
        // A missing path returns false without changing totalBytes.
        if(!fileOrDirectory.exists())
            return false;

		if (fileOrDirectory.isDirectory()){
            File[] fileList = fileOrDirectory.listFiles();
            if(fileList != null && fileList.length>0){
                for (File child : fileList)
                {
                    totalBytes+=child.length();
                    deleteFile(child);
                }
            }
        }
        totalBytes += fileOrDirectory.length();
		
		// A directory whose children could not all be deleted stays non-empty, so this returns
		// false.
		return fileOrDirectory.delete();
	}

	
	public static boolean deleteFile(String path) {
		return deleteFile(new File(path));
	}

	/** Deletes the temp image folder and everything in it. */
	public static boolean clearTempFiles() {
		// Removes tempImageDir itself. A later getTempFolder recreates it, because mkdirs also
		// creates missing parents.
		return deleteFile(tempImageDir);
	}

	public static boolean deleteTempFolder(String name) {
		// getTempFolder creates the folder if it is missing, so the folder is deleted even when it
		// did not exist before.
		return deleteFile(getTempFolder(name));
	}
	
	public static File getTempFolder(String name) {
		File file = new File(tempImageDir, name);
		if(!file.exists())
			file.mkdirs();
		
		// The File is returned even if mkdirs failed.
		return file;
	}

}
