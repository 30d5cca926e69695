// Stand-in for the helper library's FileCloseUtil (android.framework.*, served by no registry).
package android.framework.util;

import java.io.IOException;
import java.io.InputStream;

public class FileCloseUtil {
	public static void closeInputStream(InputStream in) {
		if (in == null) return;
		try {
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
