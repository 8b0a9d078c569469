package applist;

/** The promoted apps, as the server lists them. */
public class AppListData {
    public static String title;
    public static String[] packageNames;
    public static String[] appNames;
}
