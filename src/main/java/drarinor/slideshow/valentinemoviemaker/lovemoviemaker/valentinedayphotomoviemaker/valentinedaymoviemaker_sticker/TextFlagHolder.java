/*
 * Mutable pair of a text string and a boolean flag, both public and set by the constructor.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_sticker;

public class TextFlagHolder 
{
	public boolean flag = false;
	public String text = "";
	public TextFlagHolder(String str, boolean flag0)
	{
		text = str;
		flag = flag0;
	}
}
