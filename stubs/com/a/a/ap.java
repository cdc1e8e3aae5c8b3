package com.a.a;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Small working replacement for the cloud client (the cloud service is not served). Its storage is
 * a folder on this machine, named by the system property "skydrive.root" (by default "skydrive" in
 * the temp folder). "me/skydrive" is that folder and an item's id is its path below it; a folder
 * is listed at its id + "/files" and a file's bytes are at its id + "/content". Each call does its
 * work at once, then answers its listener.
 */
public class ap {
	private static final String HOME = "me/skydrive";
	private final File root;

	public ap(bd session) {
		if (session == null) {
			throw new IllegalArgumentException("Not signed in");
		}
		root = new File(System.getProperty("skydrive.root",
				new File(System.getProperty("java.io.tmpdir"), "skydrive").getPath()));
		root.mkdirs();
	}

	/** Lists a folder: its items as objects with id, name, type and description in "data". */
	public void b(String path, ar listener) {
		String folderId = path.endsWith("/files") ? path.substring(0, path.length() - 6) : path;
		File folder = file(folderId);
		File[] files = folder == null ? null : folder.listFiles();
		if (files == null) {
			listener.a(new bk("Folder not found: " + folderId));
			return;
		}
		Arrays.sort(files);
		try {
			JSONArray data = new JSONArray();
			for (File item : files) {
				data.put(new JSONObject().put("id", folderId + "/" + item.getName()).put("name", item.getName())
						.put("type", item.isDirectory() ? "folder" : "file").put("description", JSONObject.NULL));
			}
			listener.a(new JSONObject().put("data", data));
		} catch (JSONException e) {
			listener.a(new bk(e.getMessage()));
		}
	}

	/** Deletes the file with this id. */
	public void a(String path, ar listener) {
		File target = file(path);
		if (target != null && target.isFile() && target.delete()) {
			listener.a(new JSONObject());
		} else {
			listener.a(new bk("File not found: " + path));
		}
	}

	/** Uploads file into the folder as name, replacing a file of that name. */
	public bi a(String folderId, String name, File file, bj listener) {
		bi operation = new bi();
		File folder = file(folderId);
		try {
			if (folder == null || !folder.isDirectory()) {
				throw new IOException("Folder not found: " + folderId);
			}
			listener.a((int) file.length(), (int) file.length(), operation);
			copy(file, new File(folder, name));
			listener.a((int) file.length(), 0, operation);
			listener.a(operation);
		} catch (IOException e) {
			listener.a(new bk(e.getMessage()), operation);
		}
		return operation;
	}

	/** Downloads the file whose bytes are at path into file. */
	public bf a(String path, File file, bh listener) {
		bf operation = new bf();
		File source = file(path.endsWith("/content") ? path.substring(0, path.length() - 8) : path);
		try {
			if (source == null || !source.isFile()) {
				throw new IOException("File not found: " + path);
			}
			listener.a((int) source.length(), (int) source.length(), operation);
			copy(source, file);
			listener.a((int) source.length(), 0, operation);
			listener.a(operation);
		} catch (IOException e) {
			listener.a(new bk(e.getMessage()), operation);
		}
		return operation;
	}

	/** The file behind an id, or null for an id outside the home folder. */
	private File file(String id) {
		if (id.equals(HOME) || id.startsWith(HOME + "/")) {
			return new File(root, id.substring(HOME.length()));
		}
		return null;
	}

	private static void copy(File source, File target) throws IOException {
		try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
		}
	}
}
