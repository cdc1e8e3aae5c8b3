/*
 * Moves bookmarks between the shortcut database and a bookmark HTML file under
 * ShortcutManager/Bookmarks on external storage. importBookmarks parses either that folder's file
 * or a bundled asset with Jsoup. It inserts one ShortcutDetails per element that carries a link,
 * using the most recent H3 text as the link's category. exportBookmarks reads categories and their
 * bookmarks through BookmarkQuery and writes nested DL lists in the layout importBookmarks reads,
 * icons included. The static currentFolder is shared state that survives from one import to the
 * next.
 */
package com.fenledex.shortcutmanager.app;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import com.fenledex.shortcutmanager.database.BookmarkQuery;
import com.fenledex.shortcutmanager.database.ShortcutDao;
import com.fenledex.shortcutmanager.model.ShortcutDetails;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class BookmarkIO{
	
	
	/**
	 * Category given to each imported link. It is set by the latest H3 seen and kept between
	 * imports, so links before any H3 get the previous value, which is null on first use.
	 */
	public static String currentFolder = null;
	
	public static void importBookmarks(Context context, String fileName) throws IOException {

		// Number of leading characters cut from each href: 7 for an http:// link, none for an
		// https:// link, else 6 (a scheme-less href resolves to "http:/...")
		int prefixLength = 6;
		Document doc = null;


		// The default file name is read from the app's assets. Any other name is looked up in
		// ShortcutManager/Bookmarks, where a missing file is created empty, so parsing it inserts
		// nothing.
		if( !fileName.equals("DefaultShortcutManagerBookmarks.html")){

			File folder=new File(Environment.getExternalStorageDirectory() + "/ShortcutManager/Bookmarks");

			if(folder.exists()==false){
				folder.mkdirs();
			}
			File file = new File(folder, fileName);

			try {	
				file.createNewFile();	
			} catch (IOException e) {

			}

			// Jsoup resolves abs:href against the base URI given here.
			doc = Jsoup.parse(file, "UTF-8", "http://");
		}
		else{
			doc = Jsoup.parse(context.getAssets().open("DefaultShortcutManagerBookmarks.html"), "UTF-8", "http://");
		}

		// getAllElements walks the tree in document order, and select matches the element itself
		// and its descendants. So a container also sets currentFolder to its first nested H3
		// before its children are visited.
		for (Element element : doc.getAllElements()) {
			Elements h3fields = element.select("H3");

			if(h3fields.first()!=null){
				currentFolder = h3fields.first().text();

				if( currentFolder!=null && !currentFolder.equals("")){
					
					// For example, a 20-character folder name keeps its first 15 characters plus
					// ".".
					currentFolder = truncate(currentFolder, 16);
					
				}
			}
			
			String href = element.attr("abs:href");	
			String icon = element.attr("ICON");
			String name = element.text();

			// Any element with a non-empty resolved href is imported, not only anchors.
			if(href != null && !href.equals("")){
				ShortcutDetails shortcut = new ShortcutDetails();


				if(icon != null && !icon.equals("")){
					// Drops the data URI's prefix up to its comma, such as "data:image/png;base64,",
					// and keeps the raw base64 text. Export writes a PNG prefix back.
					icon = icon.substring(icon.indexOf(',') + 1);
				}else{
					icon = "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAYAAAAf8/9hAAAACXBIWXMAAAsSAAALEgHS3X78AAACiElEQVQ4EaVTzU8TURCf2tJuS7tQtlRb6UKBIkQwkRRSEzkQgyEc6lkOKgcOph78Y+CgjXjDs2i44FXY9AMTlQRU"+
"ELZapVlouy3d7kKtb0Zr0MSLTvL2zb75eL838xtTvV6H/xELBptMJojeXLCXyobnyog4YhzXYvmCFi6qVSfaeRdXdrfaU1areV5KykmX06rcvzumjY/1ggkR3Jh+bNf1mr8v1D5bLuvR3qDgFbvbBJYIrE1mCIoCrKxsHuzK+Rzvsi29"+
"+6DEbTZz9unijEYI8ObBgXOzlcrx9OAlXyDYKUCzwwrDQx1wVDGg089Dt+gR3mxmhcUnaWeoxwMbm/vzDFzmDEKMMNhquRqduT1KwXiGt0vre6iSeAUHNDE0d26NBtAXY9BACQyjFusKuL2Ry+IPb/Y9ZglwuVscdHaknUChqLF"+
"/O4jn3V5dP4mhgRJgwSYm+gV0Oi3XrvYB30yvhGa7BS70eGFHPoTJyQHhMK+F0ZesRVVznvXw5Ixv7/C10moEo6OZXbWvlFAF9FVZDOqEABUMRIkMd8GnLwVWg9/RkJF9sA4oDfYQAuzzjqzwvnaRUFxn/X2ZlmGL"+
"XAE7AL52B4xHgqAUqrC1nSNuoJkQtLkdqReszz/9aRvq90NOKdOS1nch8TpL555WDp49f3uAMXhACRjD5j4ykuCtf5PP7Fm1b0DIsl/VHGezzP1KwOiZQobFF9YyjSRYQETRENSlVzI8iK9mWlzckpSSCQHVALmN"+
"9Az1euDho9Xo8vKGd2rqooA8yBcrwHgCqYR0kMkWci08t/R+W4ljDCanWTg9TJGwGNaNk3vYZ7VUdeKsYJGFNkfSzjXNrSX20s4/h6kB81/271ghG17l+rPTAAAAAElFTkSuQmCC";
				}


				if(href.startsWith("http://")){
					prefixLength = 7;
				}else if(href.startsWith("https://")){
					prefixLength = 0;
				}else{
					prefixLength = 6;
				}
				
				System.out.println("href>>>>>$$$$$$$$$$$$$$>>>>>>>>> "+href);

				shortcut.setCategory(currentFolder);
				// The ".." suffix is added to every name, so "Docs" becomes "Docs..", and a
				// 30-character name becomes its first 27 characters followed by "...".
				shortcut.setName(truncate(name, 28) +"..");
				shortcut.setUrl(href.substring(prefixLength));
				shortcut.setIcon(icon);

				ShortcutDao.insertWithStoredIcon(context, shortcut);

			}

		}
	}
	
	
	/**
	 * Writes every category and its bookmarks to
	 * ShortcutManager/Bookmarks/ShortcutManagerBookmarks.html. With no categories it writes
	 * nothing and shows a Toast on the main thread.
	 */
	public static void exportBookmarks(Context context) throws IOException {

		// Categories drive the export; with none, no file is written or truncated.
		Cursor categories = BookmarkQuery.queryCategories(context);
		if(categories!= null && categories.getCount() > 0){


			File folder=new File(Environment.getExternalStorageDirectory() + "/ShortcutManager/Bookmarks");

			if(folder.exists()==false){
				folder.mkdirs();
			}
			File file = new File(folder, "ShortcutManagerBookmarks.html");

			try {	
				file.createNewFile();	
			} catch (IOException e) {

			}

			// FileWriter truncates an existing export, so each run replaces the previous file.
			BufferedWriter bw = new BufferedWriter(new FileWriter(file));
			try{


				String compiledString = "<TITLE>Bookmarks</TITLE>";
				compiledString = compiledString + "<H1>Bookmarks</H1>";
				bw.write(compiledString);

				compiledString = "<DL><p>";
				bw.write(compiledString);

				// The count check above makes moveToFirst land on a row, which the do-while needs
				// to read the first category.
				categories.moveToFirst();


				do{

					String categoryName = categories.getString(categories.getColumnIndex("shortcut_category"));

					compiledString = "<DT><H3>" +TextUtils.htmlEncode(categoryName)+"</H3>";
					bw.write(compiledString);


					// Every category gets an opening and a closing DL, even one with no bookmarks.
					compiledString = "<DL><p>";
					bw.write(compiledString);

					Cursor bookmarks = BookmarkQuery.queryBookmarks(context, categoryName);

					if(bookmarks != null && bookmarks.getCount() > 0){

						bookmarks.moveToFirst();


						do{
							// URL and name are HTML-escaped, as the category is; the icon is base64 text.
							compiledString = "<DT><A HREF=\""+TextUtils.htmlEncode(bookmarks.getString(bookmarks.getColumnIndex("shortcut_url")))+"\" ICON=\"data:image/png;base64,"+bookmarks.getString(bookmarks.getColumnIndex("shortcut_icon"))+"\">"+TextUtils.htmlEncode(bookmarks.getString(bookmarks.getColumnIndex("shortcut_name")))+"</A>";
							bw.write(compiledString);

						}while( bookmarks.moveToNext());

					}
					if(bookmarks != null) bookmarks.close();

					compiledString = "</DL><p>";
					bw.write(compiledString);


				}while(categories.moveToNext());

				compiledString = "</DL><p>";
				bw.write(compiledString);

			}finally{
				bw.close();
			}


		}else{

			// Posting to the main looper lets the Toast show even when exportBookmarks runs on a
			// background thread.
			new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, "No bookmarks added!", Toast.LENGTH_SHORT).show());
		}
		if(categories != null) categories.close();

	}
	
	
	
	/** 
	 * Truncate a string to a particular number of characters.
	 * 
	 * @param input The string to be truncated
	 * @param length The number of characters to truncate to
	 * @return The truncated string
	 */
	private static String truncate(String input, int length) {
		// The result never exceeds length: for "abcdef" and length 4 it returns "abc.". A longer
		// input needs length of at least 1, or substring throws.
		if (input.length() > length) 
			return input.substring(0, length-1) + ".";
		else
			return input;
	} 
}
