/*
 * Holds two app-wide static lists of link entries. Each entry carries an app name, a package name
 * and an icon string, and all three start as empty strings. The static getters hand back the live
 * list. The static setters swap in the caller's list object, so any code that reads the list
 * afterwards sees that same instance and any later edits made to it.
 */
package sparking.curve.text.photo.effetct.editor.lions.llc.Utils;

import java.util.ArrayList;

public class Best_Item
{
    public static class AllLinkData
    {
        public static ArrayList<AllLinkData> front_link_data = new ArrayList<>();
        /**
         * Exit_link_data is the list behind getAllLinkData and setAllLinkData.
         */
        public static ArrayList<AllLinkData> Exit_link_data= new ArrayList<>();
        String AppName = "";
        String PkgName = "";
        String AppIcon = "";

        public static ArrayList<AllLinkData> getLinkData()
        {
            return front_link_data;
        }

        public static ArrayList<AllLinkData> getAllLinkData()
        {
            return Exit_link_data;
        }

        public static void setLinkData(ArrayList<AllLinkData> linkData)
        {
            AllLinkData.front_link_data = linkData;
        }

        public static void setAllLinkData(ArrayList<AllLinkData> linkData)
        {
            AllLinkData.Exit_link_data = linkData;
        }

        public String getAppIcon()
        {
            return AppIcon;
        }

        public String getAppName()
        {
            return AppName;
        }

        public String getPkgName()
        {
            return PkgName;
        }

        public void setAppIcon(String appIcon)
        {
            AppIcon = appIcon;
        }

        public void setAppName(String appName)
        {
            AppName = appName;
        }

        public void setPkgName(String pkgName)
        {
            PkgName = pkgName;
        }

    }

}
