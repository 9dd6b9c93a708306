/*
 * Plain data holder for one shareable item (title, description, link, remote thumbnail and local
 * thumbnail path), with a one-line debug string.
 */
package com.talnefen.one.android.news.share;

public class Share
{
	public int id = 0;
	public String thumb;
	public String title;
	public String desc;
	public String shareUrl;
	public String thumb_local_path;

	@Override
	public String toString()
	{
		// The desc field is printed under the label brief.
		return "Share{" +
				"id=" + id +
				", thumb='" + thumb + '\'' +
				", title='" + title + '\'' +
				", brief='" + desc + '\'' +
				", shareUrl='" + shareUrl + '\'' +
				", thumb_local_path='" + thumb_local_path + '\'' +
				'}';
	}

}
