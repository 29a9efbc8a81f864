package faceapp.photoeditor.face.widget;

import model.ImageModel;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import glidemodule.GlideModuleBase;
import loader.StreamFactory;

import java.io.InputStream;

public class AppGlideModule extends GlideModuleBase {

  @Override
  public final void registerComponents(Context context, Glide glide, Registry registry) {
    registry.c(ImageModel.class, InputStream.class, new StreamFactory());
  }
}
