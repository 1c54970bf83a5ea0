/*
 * When run, selects the first entry, at index 0, of the editor's bgListView.
 */
package com.Solrodor.Image.Photo.Editing;

class EditorDelayedUpdateRunnable
implements Runnable
{
EditorDelayedUpdateRunnable(EditorActivity paramEditorActivity)
{
 this.editorActivity = paramEditorActivity;
}

public void run()
{
	editorActivity.bgListView.selectItem(0);
}

final EditorActivity editorActivity;
}
