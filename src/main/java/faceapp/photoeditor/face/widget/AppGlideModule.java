/*
 * Lets Glide load ImageModel values by appending a StreamFactory loader that turns them into
 * InputStreams, tried after loaders already registered for that pair.
 */
package faceapp.photoeditor.face.widget;

import model.ImageModel;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import loader.StreamFactory;

import java.io.InputStream;

public class AppGlideModule extends com.bumptech.glide.module.AppGlideModule {

  @Override
  public final void registerComponents(Context context, Glide glide, Registry registry) {
    registry.append(ImageModel.class, InputStream.class, new StreamFactory());
  }
}
