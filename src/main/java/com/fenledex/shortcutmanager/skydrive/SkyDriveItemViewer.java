/*
 * Fills one list row for a SkyDriveObject. The adapter's convertView is reused when set and
 * inflated otherwise, then its icon, title and description are set; getView returns whatever the
 * visit leaves in that field.
 */
package com.fenledex.shortcutmanager.skydrive;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenledex.shortcutmanager.app.R;

class SkyDriveItemViewer implements SkyDriveObjectVisitor {
   final SkyDriveListAdapter adapter;
   private final ViewGroup parent;

   SkyDriveItemViewer(SkyDriveListAdapter adapter, ViewGroup parent) {
      this.adapter = adapter;
      this.parent = parent;
   }

   /**
    * Album, photo, video and audio entries get nothing set, so their row stays the convertView as
    * passed in.
    */
   @Override
   public void visit(final SkyDriveOtherObject object) {

   }

   @Override
   public void visit(final SkyDriveFile file) {
      if (adapter.convertView == null) {
         adapter.convertView = inflateView();
      }

      setIcon(R.drawable.mimetype_file_default);
      setTitle(file);
      setDescription(file);
   }

   @Override
   public void visit(final SkyDriveFolder folder) {
      if (adapter.convertView == null) {
         // Inflate a new view.
         adapter.convertView = inflateView();
      }

      setIcon(R.drawable.mimetype_folder);
      setTitle(folder);
      setDescription(folder);
   }

   private void setTitle(final SkyDriveObject object) {
      TextView textView = (TextView) adapter.convertView.findViewById(R.id.tv_title);
      textView.setText(object.getName());
   }

   private void setDescription(final SkyDriveObject object) {
      // Get description
      String description = object.getDescription();
      if (description == null) {
         description = "No description.";
      }

      TextView textView = (TextView) adapter.convertView.findViewById(R.id.tv_tags);
      textView.setText(description);
   }

   private View inflateView() {
      // parent supplies the layout parameters without the row being attached, since the list adds
      // the row itself.
      return adapter.inflater.inflate(R.layout.file_list_item, parent, false);
   }

   private void setIcon(final int icon) {
      ImageView imageView = (ImageView) adapter.convertView.findViewById(R.id.iv_mimetype_icon);
      imageView.setImageResource(icon);
   }
}
