package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util;

import android.os.Environment;

import java.io.File;

public class FileUtils {
	public static File externalDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
	public static File appDir = new File(externalDir, "Image_To_Video_Maker");
	public static final File tempImageDir = new File(appDir, ".temp_img");
	public static final File tempAudioDir = new File(appDir, ".temp_audio");
	public static final File frameFile = new File(appDir, ".frame.png");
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
	public static boolean deleteFileTree(File fileOrDirectory) {
        if(!fileOrDirectory.exists())
            return false;

		if (fileOrDirectory.isDirectory()){
            File[] fileList = fileOrDirectory.listFiles();
            if(fileList != null && fileList.length>0){
                for (File child : fileList)
                {
                    totalBytes+=child.length();
                    deleteFileTree(child);
                }
            }
        }
        totalBytes += fileOrDirectory.length();
		
		return fileOrDirectory.delete();
	}

	
	public static boolean deleteTempFolder(String name) {
		return deleteFileTree(getTempFolder(name));
	}
	
	public static File getTempFolder(String name) {
		File file = new File(tempImageDir, name);
		if(!file.exists())
			file.mkdirs();
		
		return file;
	}

}
