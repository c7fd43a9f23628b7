/*
 * Creates AndEngine textures and fonts from assets. Each loader builds its own BitmapTextureAtlas
 * and loads it into the engine's texture manager. It then places a
 * TransparentBitmapTextureAtlasSource over the atlas at (0, 0) and returns a region or font drawn
 * into that atlas, so every call allocates a separate texture.
 */
package common;

import android.graphics.Typeface;

import com.example.rua2.Rua;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class Utility {
	
	public static boolean flagSound = false;
	
	/**
	 * width and height size the atlas and must cover the whole image. The image at path is placed
	 * at (0, 0) and cut into columns by rows equal tiles, so a 512×128 image with 4 columns and 1
	 * row yields four 128×128 tiles.
	 */
	public static ITiledTextureRegion loadTiledTexture(int width, int height, int columns, int rows, String path, Rua context) {
		BitmapTextureAtlas bitmapTextureAtlas = new BitmapTextureAtlas(context
				.getEngine().getTextureManager(), width, height,
				BitmapTextureFormat.RGBA_8888,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		// initialize texture atlas.
		context.getEngine().getTextureManager()
				.loadTexture(bitmapTextureAtlas);
		// initialize texture region.
		BitmapTextureAtlasTextureRegionFactory
				.createFromSource(bitmapTextureAtlas,
						new TransparentBitmapTextureAtlasSource(width, height), 0, 0);

		return BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(bitmapTextureAtlas, context, path, 0, 0, columns, rows);
	}
	
	/**
	 * Glyphs of the default bold typeface are drawn antialiased into one 256×256 atlas whatever
	 * fontSize is. The atlas and the font are both registered with the engine before the font is
	 * returned.
	 */
	public static Font loadFont(int fontSize, int color, Rua context){
	
		BitmapTextureAtlas mFontTexture = new BitmapTextureAtlas(context.getEngine()
				.getTextureManager(), 256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		Font mFont = new Font(context.getEngine().getFontManager(),
				mFontTexture, Typeface.create(Typeface.DEFAULT,
						Typeface.BOLD), fontSize, true, color);
		
		context.getEngine().getTextureManager()
		.loadTexture(mFontTexture);

		BitmapTextureAtlasTextureRegionFactory.createFromSource(
				mFontTexture, new TransparentBitmapTextureAtlasSource(256, 256),
				0, 0);
		
		context.getEngine().getFontManager()
		.loadFont(mFont);
		
		return mFont;
	
	}
	
	/**
	 * Works like loadFont but reads the typeface from the asset file named by font through
	 * FontFactory, so FontFactory's asset base path applies.
	 */
	public static Font loadCustomFont(int fontSize, int color, String font, Rua context){
		
		BitmapTextureAtlas mFontTexture = new BitmapTextureAtlas(context.getEngine()
				.getTextureManager(), 256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		Font mFont = FontFactory.createFromAsset(context.getFontManager(),
				mFontTexture, context.getAssets(), font, fontSize, true,
				color);
		
		context.getEngine().getTextureManager()
		.loadTexture(mFontTexture);

		BitmapTextureAtlasTextureRegionFactory.createFromSource(
				mFontTexture, new TransparentBitmapTextureAtlasSource(256, 256),
				0, 0);
		
		context.getEngine().getFontManager()
		.loadFont(mFont);
		
		return mFont;
		
	}
	
	/**
	 * Single-region counterpart of loadTiledTexture: the image at path sits at (0, 0) of an atlas
	 * that must be at least its size.
	 */
	public static ITextureRegion loadTexture(int width, int height, String path, Rua context){
		BitmapTextureAtlas bitmapTextureAtlas = new BitmapTextureAtlas(
				context.getEngine().getTextureManager(), width, height,
				BitmapTextureFormat.RGBA_8888,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		context.getEngine().getTextureManager()
				.loadTexture(bitmapTextureAtlas);
		BitmapTextureAtlasTextureRegionFactory.createFromSource(
				bitmapTextureAtlas,
				new TransparentBitmapTextureAtlasSource(width, height), 0, 0);
		return BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(bitmapTextureAtlas, context, path, 0, 0);
	}

}
