package applist;

import java.util.ArrayList;

/** The promoted apps that are not installed on this device. */
public class AppListState {
    public static ArrayList<String> missingNames = new ArrayList<>();
    public static ArrayList<String> missingPackages = new ArrayList<>();
    public static boolean hasMissing;
}
