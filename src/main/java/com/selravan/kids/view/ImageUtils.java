/*
 * Chooses a terminal's avatar, either as a file path or as a decoded Bitmap. getImageBitmap and
 * getHeader read the imei from the terminal's config and, via AppDefault.isPetCid, send pet
 * terminals to a branch keyed by pet type and others to a branch keyed by gender and old-man mode.
 * Each branch starts from the icon path stored for the user terminal and falls back to a default
 * icon when there is none or it cannot be used. When a stored path is judged stale it is replaced
 * in storage, so these getters write saved state as well as read it.
 */
package com.selravan.kids.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.selravan.kids.config.userdefault.AppDefault;
import com.selravan.kids.config.userdefault.TerminalDefault;
import com.selravan.kids.config.userdefault.UserTerminalDefault;

import java.io.File;

public class ImageUtils {
	// width and height are not used; the file is decoded at full size
	public static Bitmap getImageBitmap(int width, int height, String path) {
		return BitmapFactory.decodeFile(path);
	}
	
	/**
	 * Both dispatchers build a TerminalDefault for terminalid on each call; gender is ignored for
	 * pet terminals and pettype for the rest.
	 */
	public static Bitmap getImageBitmap(Context context, String terminalid, String userterminalid,
			int gender, int pettype) {
		TerminalDefault terminalDefault = new TerminalDefault(terminalid);
		String cid = terminalDefault.getConfig().imei;
		if(AppDefault.isPetCid(cid)){
			return getPetImageBitmap(context, userterminalid, pettype);
		}else{
			return getManImageBitmap(context, terminalid, userterminalid, gender);
		}		
	}
	
	public static String getHeader(Context context, String terminalid, String userterminalid,
							   int gender, int pettype) {
		TerminalDefault terminalDefault = new TerminalDefault(terminalid);
		String cid = terminalDefault.getConfig().imei;
		if(AppDefault.isPetCid(cid)){
			return getPetHeader(context, userterminalid, pettype);
		}else{
			return getManHeader(context, terminalid, userterminalid, gender);
		}
	}
	
	/**
	 * Types 0 to 6 each map to their own icon path; 7, negatives and any larger value all give the
	 * normal icon.
	 */
	public static String getPetHeaderPath(Context context, int type){
		String path;
		switch (type) {
		case 0:
			path = AppDefault.getdogIconPath(context);
			break;
		case 1:
			path = AppDefault.getcatIconPath(context);
			break;
		case 2:
			path = AppDefault.getpigIconPath(context);
			break;
		case 3:
			path = AppDefault.getalpacaIconPath(context);
			break;
		case 4:
			path = AppDefault.getrabbitIconPath(context);
			break;
		case 5:
			path = AppDefault.getbirdIconPath(context);
			break;
		case 6:
			path = AppDefault.getarticleIconPath(context);
			break;
		case 7:
			path = AppDefault.getnormalIconPath(context);
			break;
		default:
			path = AppDefault.getnormalIconPath(context);
			break;
		}
		return path;
	}
	
	/**
	 * Example: type 1 with the type-1 default stored returns it if the file exists and the default
	 * path otherwise; with any other path stored, the type-1 default is saved over it and
	 * returned.
	 */
	public static String getPetHeader(Context context, String userterminalid, int type){
		String path;
		UserTerminalDefault defaults = new UserTerminalDefault(userterminalid);
		String filepath = defaults.getIconPath();
		boolean isPetChanged = false;
		String petfilepath = getPetHeaderPath(context, type);
		if (filepath != null) {
			// Any stored path unlike the type's default counts as changed, so a custom image is
			// replaced here, not only another type's default.
			if (null != petfilepath && !petfilepath.equals(filepath)) {
				isPetChanged = true;
			}
			if(!isPetChanged) {
				File file = new File(filepath);
				// A missing file falls back to the default without rewriting storage, so the
				// stored path stays for later calls.
				if(file.exists()) path = filepath;
				else path = petfilepath;
			} else {
				defaults.setIconPath(petfilepath);
				path = petfilepath;
			}		
		}else{
			path = petfilepath;
		}
		return path;
	}
	
	/**
	 * Decoding form of getPetHeader: a kept path that BitmapFactory cannot decode falls back to
	 * the type's default, and null is returned if that fails too.
	 */
	public static Bitmap getPetImageBitmap(Context context, String userterminalid, int type){
		Bitmap bitmap = null;
		UserTerminalDefault defaults = new UserTerminalDefault(userterminalid);
		String filepath = defaults.getIconPath();
		boolean isPetChanged = false;
		String petfilepath = getPetHeaderPath(context, type);
		if (filepath == null) {				
			bitmap = BitmapFactory.decodeFile(petfilepath);
		} else {
			if (null != petfilepath && !petfilepath.equals(filepath)) {
				isPetChanged = true;
			}
			if(!isPetChanged) {
				bitmap = BitmapFactory.decodeFile(filepath);
				if (bitmap == null) {
					bitmap = BitmapFactory.decodeFile(petfilepath);
				}
			} else {
				defaults.setIconPath(petfilepath);
				bitmap = BitmapFactory.decodeFile(petfilepath);
			}		
		}

		return bitmap;
	}
	
	/**
	 * The three defaults come as one set chosen by old-man mode, so a path stored under the other
	 * mode, if it differs, matches none of them and is treated as custom.
	 */
	public static String getManHeader(Context context, String terminalid, String userterminalid,
			int gender) {
		String path = "";
		AppDefault defaults = new AppDefault();
		String normalIconPath;
		String boyIconPath;
		String girlIconPath;
		if (!defaults.isOldManMode()) {
			normalIconPath = AppDefault.getDefaultIconPath(context);
			boyIconPath = AppDefault.getBoyIconPath(context);
			girlIconPath = AppDefault.getGirlIconPath(context);
		} else {
			normalIconPath = AppDefault.getDefaultIconPathOldMan(context);
			boyIconPath = AppDefault.getBoyIconPathOldMan(context);
			girlIconPath = AppDefault.getGirlIconPathOldMan(context);
		}
		UserTerminalDefault userTerminalDefault = new UserTerminalDefault(userterminalid);
		String filepath = userTerminalDefault.getIconPath();
		boolean isGenderChanged = false;
		// With no stored path, gender 1 gives the boy icon, 2 the girl icon, and any other value
		// the normal one.
		if (filepath == null) {
			if( gender == 1) {
				path = boyIconPath;
			}else if (gender == 2 ) {
				path = girlIconPath;
			} else {
				path = normalIconPath;
			}
		} else {
			// A stored default is stale when it belongs to another gender: normal fits only 0, boy
			// only 1, girl only 2, and custom paths are never stale. Example: gender 2 with the
			// boy path stored saves and returns the girl path; gender 3 with the normal path
			// stored rewrites the same normal path.
			if(gender != 0 && normalIconPath.equals(filepath)) isGenderChanged = true;
			else if (gender != 1 && boyIconPath.equals(filepath)) isGenderChanged = true;
			else if(gender != 2 && girlIconPath.equals(filepath)) isGenderChanged = true;
			if(!isGenderChanged) {
				File file = new File(filepath);
				// A missing custom file falls back by gender, as with no stored path, but storage
				// keeps the old path.
				if(file.exists()) path = filepath;
				else {
					if( gender == 1) {
						path = boyIconPath;
					}else if (gender == 2 ) {
						path = girlIconPath;
					} else {
						path = normalIconPath;
					}					
				}
			} else {
				// Saving the gender's default means the next call finds a path that is no longer
				// stale.
				if (gender == 1) {
					userTerminalDefault.setIconPath(boyIconPath);
					path = boyIconPath;
				} else if (gender == 2) {
					userTerminalDefault.setIconPath(girlIconPath);
					path = girlIconPath;
				} else {
					userTerminalDefault.setIconPath(normalIconPath);
					path = normalIconPath;
				}
			}		
		}

		return path;
	}
	
	/**
	 * Same choice as getManHeader, except that the fallback runs whenever the kept path fails to
	 * decode, and null comes back if the default cannot be decoded either.
	 */
	public static Bitmap getManImageBitmap(Context context, String terminalid, String userterminalid,
			int gender) {
		Bitmap bitmap = null;
		AppDefault defaults = new AppDefault();
		String normalIconPath;
		String boyIconPath;
		String girlIconPath;
		if (!defaults.isOldManMode()) {
			normalIconPath = AppDefault.getDefaultIconPath(context);
			boyIconPath = AppDefault.getBoyIconPath(context);
			girlIconPath = AppDefault.getGirlIconPath(context);
		} else {
			normalIconPath = AppDefault.getDefaultIconPathOldMan(context);
			boyIconPath = AppDefault.getBoyIconPathOldMan(context);
			girlIconPath = AppDefault.getGirlIconPathOldMan(context);
		}
		UserTerminalDefault userTerminalDefault = new UserTerminalDefault(userterminalid);
		String filepath = userTerminalDefault.getIconPath();
		boolean isGenderChanged = false;
		if (filepath == null) {				
			if( gender == 1) {
				bitmap = BitmapFactory.decodeFile(boyIconPath);
			}else if (gender == 2 ) {
				bitmap = BitmapFactory.decodeFile(girlIconPath);
			} else {
				bitmap = BitmapFactory.decodeFile(normalIconPath);
			}
		} else {
			if(gender != 0 && normalIconPath.equals(filepath)) isGenderChanged = true;
			else if (gender != 1 && boyIconPath.equals(filepath)) isGenderChanged = true;
			else if(gender != 2 && girlIconPath.equals(filepath)) isGenderChanged = true;
			if(!isGenderChanged) {
				bitmap = BitmapFactory.decodeFile(filepath);
				if (bitmap == null) {
					if( gender == 1) {
						bitmap = BitmapFactory.decodeFile(boyIconPath);
					}else if (gender == 2 ) {
						bitmap = BitmapFactory.decodeFile(girlIconPath);
					} else {
						bitmap = BitmapFactory.decodeFile(normalIconPath);
					}					
				}
			} else {
				if (gender == 1) {
					userTerminalDefault.setIconPath(boyIconPath);
					bitmap = BitmapFactory.decodeFile(boyIconPath);
				} else if (gender == 2) {
					userTerminalDefault.setIconPath(girlIconPath);
					bitmap = BitmapFactory.decodeFile(girlIconPath);
				} else {
					userTerminalDefault.setIconPath(normalIconPath);
					bitmap = BitmapFactory.decodeFile(normalIconPath);
				}
			}		
		}

		return bitmap;
	}
	
}
