package com.obtevio.levelCreator.Utils;

import javax.swing.JFileChooser;

/**
 * File dialogs starting in the given folder; each returns the chosen path, or null on Cancel.
 */
public class FileChooser {

	public String getFile(String folder) {
		JFileChooser chooser = new JFileChooser(folder);
		return chosen(chooser, chooser.showOpenDialog(null));
	}

	public String saveFile(String folder) {
		JFileChooser chooser = new JFileChooser(folder);
		return chosen(chooser, chooser.showSaveDialog(null));
	}

	private String chosen(JFileChooser chooser, int answer) {
		return answer == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile().getPath() : null;
	}

}
