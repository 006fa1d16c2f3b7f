package common.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

	/** Copies everything from in to out and closes both. */
	public static void copy(InputStream in, OutputStream out) throws IOException {
		try {
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
		} finally {
			out.close();
			in.close();
		}
	}
}
