/*
 * Loads bitmaps for ImageViews off the calling thread, backed by a process-wide LRU memory cache
 * sized in bytes. A cache hit is returned at once; on a miss the load is queued on a shared fixed
 * thread pool, and the result is posted to one of two handlers that call ImageCallback or
 * ImageUriCallback, with the shared placeholder bitmap signalling failure. A static map from each
 * ImageView's hashCode to its latest requested key lets a queued Uri load drop out when the view
 * has since been given another image. The cache, pool and map are static and built by the first
 * Context constructor, so that constructor must run before any load or cache call.
 * displayImageForAdapterView wraps this for list rows, tagging each view with its url so a late
 * result lands only on the row still showing that url.
 */
package com.talnefen.one.android.news.logic;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.util.LogUtils;
import com.talnefen.one.android.news.util.UIUtil;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncImgLoadEngine
{

	/**
	 * When false, cache misses return null without queuing any load.
	 */
	private boolean allowLoad = true;
	/**
	 * Used to load the placeholder drawable and passed to the BitmapUtil loaders; set only by the
	 * Context constructor.
	 */
	public Context mContext;

    /**
     * These static fields are shared by every instance; calls that reach them before the first
     * Context constructor runs find null.
     */
    private static LruCache<String, Bitmap> mMemoryCache;
    private static ExecutorService executorService;
    private static Bitmap defaultBmp;
    /**
     * Maps an ImageView's hashCode to the key last requested for it; both caller and pool threads
     * touch it, so every access synchronizes on the map itself.
     */
    private static HashMap<Integer, String> cacheKeysForImageViews;
    /**
     * Empties the shared cache for all instances; before the cache exists it does nothing.
     */
    public static void clearQuery(){
    	if(mMemoryCache != null){
    		mMemoryCache.evictAll();
    	}
    }
    /**
     * Reloads the placeholder only when missing or recycled, since a recycled bitmap can no longer
     * be drawn; needs mContext to be set.
     */
    private void reloadDefaultBmp()
    {
    	if(defaultBmp== null || defaultBmp.isRecycled())
    	{
	    	Drawable da = mContext.getResources().getDrawable(R.drawable.ic_default_small);
	    	BitmapDrawable in = (BitmapDrawable) da;
	    	defaultBmp = in.getBitmap();
    	}
    }

	public AsyncImgLoadEngine(boolean fromMemory)
	{

    }

    public AsyncImgLoadEngine(Context context)
    {
    	this(true);
    	mContext = context;
    	reloadDefaultBmp();
    	// Only the first instance builds the pool, cache and key map; later instances reuse them
    	// even when given another Context.
    	if (mMemoryCache == null)
    	{
    		int cpuNums = InitUtils.getCPUNumCores();
    		// Four threads per reported core, e.g. 4 cores give 16 threads.
    		executorService = Executors.newFixedThreadPool(cpuNums * 4);
    		int memClass = getMemoryClass(mContext);
    		// Use 1/8th of the available memory for this memory cache.
    		LogUtils.e("AsyncImgLoadEngine", String.format("cpuCoreNums=%d,memClass=%d", cpuNums,memClass));
    	    // E.g. a memory class of 64 MB gives 1024*1024*64/8 = 8,388,608 bytes of cache.
    	    final int cacheSize = 1024 * 1024 * memClass / 8;
    	    mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
    	        @Override
    	        protected int sizeOf(String key, Bitmap bitmap) {
    	            // The cache size will be measured in bytes rather than number of items.
    	            return getBitmapSize(bitmap);
    	        }
    	        
    	        // Logs each removal, whether by eviction or by replacement, then keeps the default
    	        // behavior.
    	        @Override
    	        protected void  entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue)
    	        {
    	        	LogUtils.i("entryRemoved", "key=" + key);
    	        	super.entryRemoved(evicted, key, oldValue, newValue);
    	        }
    	      
    	    };
    	    cacheKeysForImageViews = new HashMap<Integer,String>();
    	}
    }
	/**
	 * Per-app heap limit in megabytes as reported by ActivityManager.
	 */
	@SuppressLint("NewApi") 
	public static int getMemoryClass(Context context) {
		
	    return ((ActivityManager) context.getSystemService(
	            Context.ACTIVITY_SERVICE)).getMemoryClass();

	}
   /**
    * Bytes of pixel data as row stride times height, e.g. a 100x100 ARGB_8888 bitmap gives 400*100
    * = 40,000 bytes.
    */
   public static int getBitmapSize(Bitmap bitmap) {    
	    // Pre HC-MR1
	    return bitmap.getRowBytes() * bitmap.getHeight();
	}

    /**
     * 将图片缓存到内存中
     * @param key
     * @param bitmap
     */
    public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
    	
        // An existing entry is kept: the first bitmap stored under a key wins and later ones are
        // not cached.
        if (getBitmapFromMemCache(key) == null) {
        	mMemoryCache.put(key, bitmap);
        }
    }

    /**
     * 从内存中获取图片
     * @param key
     * @return
     */
    public Bitmap getBitmapFromMemCache(String key) {
    	// LruCache rejects null keys, so a null key is treated as a miss.
    	if(key != null){
    		return mMemoryCache.get(key);
    	}
    	return null;
    }

    public Bitmap loadBitmapFromMermeryCache(String imageUrl)
    {
    	Bitmap mBitmap = null;
        // 先从内存缓存中获取Bitmap
        mBitmap = getBitmapFromMemCache(imageUrl);
        // A recycled bitmap counts as a miss so callers never draw it.
        if (mBitmap != null && mBitmap.isRecycled())
        {
        	mBitmap = null;
        }
       return mBitmap;
    }
    

    
    /**
     * A Handler built here binds to the looper of the thread that first initializes this class, so
     * callbacks run there rather than on pool threads; this one serves the Uri overload.
     */
    private static Handler h_ = new Handler(){
    	public void handleMessage(Message msg)
    	{
    		BmpMsgObj bmo = (BmpMsgObj) msg.obj;
    		if(bmo != null)
    		{
    			// Compared by identity with the placeholder: workers substitute defaultBmp when
    			// loading fails, so receiving it routes to imageLoadFailed.
    			if (bmo.bmp != null && bmo.bmp != defaultBmp)
    			{
                      bmo.callUriBack.imageLoaded(bmo.bmp,bmo.url,bmo.uri);
    			} else
    			{
    				bmo.callUriBack.imageLoadFailed(defaultBmp,bmo.url,bmo.uri);
    	        }
    		}
    		super.handleMessage(msg);
    	}
    };
    
    /**
     * Same dispatch for the String-url overload, calling ImageCallback.
     */
    private static Handler h = new Handler(){
     	public void handleMessage(Message msg)
     	{
     		BmpMsgObj bmo = (BmpMsgObj) msg.obj;
     		if(bmo != null)
     		{
     			if (bmo.bmp != null && bmo.bmp != defaultBmp)
     			{
                    bmo.callBack.imageLoaded(bmo.bmp,bmo.url);
     			} else
     			{
     				bmo.callBack.imageLoadFailed(defaultBmp,bmo.url);
         	    }
     	    }
     		super.handleMessage(msg);
     	}
    };
    
    /**
     * Message payload from a pool thread to a handler; each constructor fills only the callback
     * type its handler reads.
     */
    public class BmpMsgObj implements Serializable{
    	 
		private static final long serialVersionUID = 1L;
		public ImageUriCallback callUriBack;
		public ImageCallback callBack;
  		public String url;
  		public Bitmap bmp;
  		public Uri uri;
  		
  		public BmpMsgObj(String _url,ImageCallback _callBack,Bitmap _bmp)
  		{
  			url = _url;
  			bmp=_bmp;
  			callBack=_callBack;
  		}
  		
  		public BmpMsgObj(Uri _uri,String _url,ImageUriCallback _callBack,Bitmap _bmp)
  		{
  			url = _url;
  			bmp=_bmp;
  			uri=_uri;
  			callUriBack=_callBack;
  		}
     }
 
    /**
     * Returns a usable cached bitmap at once, or null while the load runs in the pool and its
     * result arrives later through h_. An empty path fails synchronously with the placeholder, so
     * the callback can run before this method returns.
     */
    public Bitmap loadBitmap(Uri imageUrl ,final ImageView imageView,final ImageUriCallback imageCallback,final float scale,boolean checkCache)
    {
    	Bitmap mBitmap = null;
       
    	if (TextUtils.isEmpty(imageUrl.getPath())) 
        { 
            if (imageCallback != null) 
            { 
              	reloadDefaultBmp();
                imageCallback.imageLoadFailed(defaultBmp,imageUrl.getPath(),imageUrl); 
            } 
            return mBitmap; 
        }
    	
        // 先从内存缓存中获取Bitmap
    	if(checkCache)
    	{
	        // The lookup key is the Uri path; checkCache false skips the lookup and forces a new
	        // load.
	        mBitmap = getBitmapFromMemCache(imageUrl.getPath());
			if (mBitmap != null && !mBitmap.isRecycled())
	        {
				LogUtils.i("imgLoad", imageUrl + " loadBitmapFromMemCache");
				return mBitmap;
	        }
    	}
	
        if (!allowLoad)
        {
        	return null;
        }
        
        synchronized (cacheKeysForImageViews)
        {
        // The whole map is cleared once it passes 300 entries, i.e. on the call that finds 301, so
        // views recorded earlier lose their superseded check.
        if (cacheKeysForImageViews.size() > 300)
        {
        	cacheKeysForImageViews.clear();
        }
        
        if(imageView!=null)
        {
           // Recording the newest path for this view lets an already queued load for an older path
           // see that it has been superseded.
           cacheKeysForImageViews.put(imageView.hashCode(),imageUrl.getPath());
        }
        }
        
        //再线程池中下载图片
        executorService.submit(new Runnable() { 
            @Override 
            public void run() { 
            	Bitmap bmp = null;
            	String keyFile = imageUrl.toString();
            	synchronized (cacheKeysForImageViews)
            	{
            	// A null view, or one missing from the map after a clear, goes on to load.
            	if(imageView!=null && cacheKeysForImageViews.containsKey(imageView.hashCode()))
            	{
            		String oldKey = cacheKeysForImageViews.get(imageView.hashCode());
            		if(!oldKey.equals(imageUrl.getPath()))
            		{
            			// the ImageView now shows another uri, so this load is skipped
            			LogUtils.i("loadBitmap","uri reused imagview ,no need to load");
            			return;
            		}
            	}
            	}
            	
            	// File and IO errors are printed and leave bmp null, which becomes the placeholder
            	// below and is reported as a failure.
            	try
            	{
	            	   BitmapInfo bmpInfo;
	            	   bmpInfo = new BitmapInfo();
	            	   Bitmap loaded;
	            	   // A scale below 1 loads a thumbnail bounded by 60 dp on each side;
	            	   // otherwise the loader sizes the image for the view.
	            	   if(scale < 1f)
	            		   loaded = BitmapUtil.getLoadImage3(mContext, imageUrl, UIUtil.dip2px(60), UIUtil.dip2px(60),bmpInfo);
	            	   else
	            	       loaded = BitmapUtil.getLoadImage2(mContext, imageUrl, imageView,bmpInfo);
	            	   
	            	   if (loaded != null)
	            	   {
	            		   // When the loader marks the image as new, it is saved as a JPEG named
	            		   // by the current time and that file path becomes the key; otherwise the
	            		   // loader's path is used. On a null result the key stays the Uri string.
	            		   if(bmpInfo.bNewSave == true)
            	           {
	            	    	   keyFile = BitmapUtil.saveBitmapToJpgFile(loaded,System.currentTimeMillis() + "");
            	           }else
            	           {
            	        	   keyFile = bmpInfo.path;
            	           }
	            	   }
	            	   bmp = loaded;
	            	   
            	} 
            	catch (FileNotFoundException e)
            	{
	            	   e.printStackTrace();
            	}
            	 catch (IOException e)
            	{
	            	   e.printStackTrace();
            	}
            	// Only real loads are cached; the placeholder is never stored.
            	if(bmp != null)
            	{
            		addBitmapToMemoryCache(keyFile,bmp); 
            	}  
            	else
            	{
                	reloadDefaultBmp();
                	bmp = defaultBmp;
           	    }
            	
            	//通知回调函数的handler 
            	BmpMsgObj bmo =  new BmpMsgObj(imageUrl,keyFile,imageCallback,bmp);
            	// The callback receives keyFile as its url argument, not the path the caller
            	// passed.
            	Message msg = h_.obtainMessage(0,bmo);
                h_.sendMessage(msg);
			    }
    		});          
    	
        return null;
    }
    
    
    /**
     * Output record filled by the BitmapUtil loaders; this class reads only path and bNewSave.
     */
    public class BitmapInfo implements Serializable {

		private static final long serialVersionUID = 1L;
		public String path;
		public Bitmap bmp;
		public int inSampleSize;
		public boolean bNewSave;
	}

    /**
     * 首先加载缓存的图片，如果没有则用默认的 然后异步加载网络图片
     * 
     * */
    public Bitmap loadBitmap(final String imageUrl ,final ImageView imageView,final ImageCallback imageCallback,final float scale)
    {
    	Bitmap mBitmap = null;
       
    	// A null or empty url fails at once with the placeholder, on the caller's thread.
    	if (TextUtils.isEmpty(imageUrl)) 
        { 
            if (imageCallback != null) 
            { 
              	reloadDefaultBmp();
                imageCallback.imageLoadFailed(defaultBmp,imageUrl); 
            } 
            return mBitmap; 
        }

        // 先从内存缓存中获取Bitmap
        mBitmap = getBitmapFromMemCache(imageUrl);

		// Unlike the Uri overload, the cache is always checked, with the url itself as the key.
		if (mBitmap != null && !mBitmap.isRecycled())
        {
			return mBitmap;
        }

        if (!allowLoad)
        {
        	return null;
        }
        
        synchronized (cacheKeysForImageViews)
        {
        if (cacheKeysForImageViews.size() > 300)
        {
        	cacheKeysForImageViews.clear();
        }
        
        if(imageView!=null)
        {
           // Records the url as this view's latest request in the shared map.
           cacheKeysForImageViews.put(imageView.hashCode(),imageUrl);
        }
        }
        
        //再线程池中下载图片
        executorService.submit(new Runnable() { 
        public void run()
        {
        	Bitmap bmp = getBitmap(imageUrl,imageView,scale);
        	reloadDefaultBmp();
        	// A null bitmap becomes the placeholder, which handler h reports through
        	// imageLoadFailed.
        	if(bmp == null)
        	{
            	bmp = defaultBmp;
       	    }
        	
        	//通知回调函数的handler 
        	BmpMsgObj bmo =  new BmpMsgObj(imageUrl,imageCallback,bmp);
        	Message msg = h.obtainMessage(0,bmo);
            h.sendMessage(msg);
			}
		});          
        return null;
    }

	private Bitmap loadImageFromDisk(String url, float scale)
	{
		Bitmap mBitmap = null;
		return mBitmap;
	}
	 private Bitmap loadImageFromUrl(String url,ImageView imageView,float scale)
	 {
	    	Bitmap mBitmap = null;
	    	
	    	mBitmap = BitmapUtil.getHttpBitmap2(url, imageView,true);
	    	
	    	if(scale != 1f)
	    	{
	    		if(mBitmap != null)
	    		{
	    			Matrix matrix = new Matrix();
		    		matrix.postScale(scale, scale); 
		    		Bitmap dstbmp = null;
		    		try{
		    			dstbmp = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(),  
	                                            mBitmap.getHeight(), matrix, true); 
		    			if(dstbmp !=null)
		    			{
		    				mBitmap.recycle();
		    				mBitmap = dstbmp;
		    			}
		    		}catch (OutOfMemoryError e)
		    		{
		    			LogUtils.e("loadImageFromUrl", "createBitmap for scale cause oom");
		    		}
	    		}
	    	}
	        if (null == mBitmap)
	        {
				return mBitmap;
	        }else
	        {
				return mBitmap;
	        }
	    }
	

	    private Bitmap getBitmap(String url,ImageView imageView,float scale)
	    {
	    	return null;
	    }
	    
    
	    
	    /**
	     * Bitmap-placeholder variant with scale 1.
	     */
	    public void displayImageForAdapterView(String imageUrl,final ImageView imageView,final ViewGroup parentView,
					Boolean bListViewLoading,final Boolean withRoundCorner,final Bitmap defaultImg)
	    {
	    	displayImageForAdapterView(imageUrl,imageView,parentView,bListViewLoading,withRoundCorner,defaultImg,1f);
	    }
	    /**
	     * The placeholder argument is shown whenever no cached bitmap is ready, rounded if
	     * requested.
	     */
	    public void displayImageForAdapterView(String imageUrl,final ImageView imageView,final ViewGroup parentView,
	    											Boolean bListViewLoading,final Boolean withRoundCorner,final Bitmap defaultImg,float scale)
	    {
	    	Bitmap b;
	    	// An OutOfMemoryError anywhere in here is swallowed, leaving the view as it was at
	    	// that point.
	    	try{
	    		if(imageView!=null)
				   imageView.setTag(imageUrl);
	    		// With bListViewLoading false only the memory cache is consulted and no load is
	    		// queued.
	    		if(bListViewLoading)
	    		{
					// The failure callback is empty, so the placeholder set below stays in place.
					b = loadBitmap(imageUrl, imageView,new ImageCallback() {
					@Override
					public void imageLoadFailed(Bitmap imageBitmap, String imageUrl)
					{

					}
					
					@Override
					public void imageLoaded(Bitmap imageBitmap,String imageUrl) 
					{
						if(parentView != null)
						{
					    	 // findViewWithTag compares tags with equals, and the handler reports
					    	 // the requested url string, the same value set as the tag above;
					    	 // recycled rows tagged with another url are skipped.
					    	 ImageView iv = (ImageView) parentView.findViewWithTag(imageUrl);
					    	 
							if(iv!=null)
							{
								iv.setImageBitmap(withRoundCorner ? BitmapUtil.getRoundedCornerBitmap(imageBitmap):imageBitmap);
							}
						}else if(imageView != null)
						{
							imageView.setImageBitmap(withRoundCorner?BitmapUtil.getRoundedCornerBitmap(imageBitmap):imageBitmap);
						}
					}
				},scale);
					// A synchronous cache hit is shown at once; otherwise the placeholder shows
					// until the callback replaces it.
					if(b != null)
	    			{
						if(withRoundCorner)
				    	{
	    					b = BitmapUtil.getRoundedCornerBitmap(b);
				    	}
	    				imageView.setImageBitmap(b);
	    			} 
					else
	    			{
	    				imageView.setImageBitmap(withRoundCorner ? 
	    						BitmapUtil.getRoundedCornerBitmap(defaultImg):defaultImg);
	    			}
	    		}
	    		else
	    		{
		    		b = loadBitmapFromMermeryCache(imageUrl);
		    		if(b != null)
		    		{
		    			if(withRoundCorner)
				    	{
		    				b = BitmapUtil.getRoundedCornerBitmap(b);
				    	}
		    			imageView.setImageBitmap(b);
		    		}
		    		else
		    		{
		    			imageView.setImageBitmap(withRoundCorner?BitmapUtil.getRoundedCornerBitmap(defaultImg):defaultImg);
		    		}
	    		}
	    	}catch(OutOfMemoryError e)
	    	{
	    		
	    	}
	    }
	    
	    /**
	     * Resource-placeholder variant with scale 1.
	     */
	    public void displayImageForAdapterView(String imageUrl,final ImageView imageView,final ViewGroup parentView,
						Boolean bListViewLoading,final Boolean withRoundCorner,final int defaultImgResId)
	    {
	    	displayImageForAdapterView(imageUrl,imageView,parentView,bListViewLoading,withRoundCorner,defaultImgResId,1f);
	    }
	    
	    /**
	     * Same flow as the Bitmap-placeholder variant, but the placeholder is a drawable resource
	     * id.
	     */
	    public void displayImageForAdapterView(String imageUrl,final ImageView imageView,final ViewGroup parentView,
	    											Boolean bListViewLoading,final Boolean withRoundCorner,final int defaultImgResId,float scale)
	    {
	    	Bitmap b;
	    	try{
	    		if(imageView!=null)
				   imageView.setTag(imageUrl);
	    		
	    		
	    		
	    		if(bListViewLoading)
	    		{
					b = loadBitmap(imageUrl, imageView,new ImageCallback() {  
					@Override
					public void imageLoadFailed(Bitmap imageBitmap, String imageUrl)
					{

					}
					
					@Override
					public void imageLoaded(Bitmap imageBitmap,String imageUrl) 
					{
						if(parentView != null)
						{
					    	 ImageView iv = (ImageView) parentView.findViewWithTag(imageUrl);
					    	 
							if(iv!=null)
							{
								iv.setImageBitmap(withRoundCorner ? BitmapUtil.getRoundedCornerBitmap(imageBitmap):imageBitmap);
							}
						}else if(imageView != null)
						{
							imageView.setImageBitmap(withRoundCorner?BitmapUtil.getRoundedCornerBitmap(imageBitmap):imageBitmap);
						}
					}
				},1f);
					if(b != null)
	    			{
						if(withRoundCorner)
				    	{
	    					b = BitmapUtil.getRoundedCornerBitmap(b);
				    	}
	    				imageView.setImageBitmap(b);
	    			} 
					else
	    			{
	    				// Rounding needs a Bitmap, so the resource is decoded first; without
	    				// rounding the resource id is set directly.
	    				if(withRoundCorner)
	    				{
	    					imageView.setImageBitmap(
	    							BitmapUtil.getRoundedCornerBitmap(BitmapFactory.decodeResource(mContext.getResources(), defaultImgResId)));
	    				}
	    				else
	    				{
	    					imageView.setImageResource(defaultImgResId);
	    				}
	    			}
	    		}
	    		else
	    		{
		    		b = loadBitmapFromMermeryCache(imageUrl);
		    		if(b != null)
		    		{
		    			if(withRoundCorner)
				    	{
		    				b = BitmapUtil.getRoundedCornerBitmap(b);
				    	}
		    			imageView.setImageBitmap(b);
		    		}
		    		else
		    		{
		    			if(withRoundCorner)
	    				{
	    					imageView.setImageBitmap(
	    							BitmapUtil.getRoundedCornerBitmap(BitmapFactory.decodeResource(mContext.getResources(), defaultImgResId)));
	    				}
	    				else
	    				{
	    					imageView.setImageResource(defaultImgResId);
	    				}
		    		}
	    		}
	    	}catch(OutOfMemoryError e)
	    	{
	    		
	    	}
	    }
	    
	    /**
	     * Adds an imageLoadStarted hook with an empty body, leaving imageLoaded and
	     * imageLoadFailed to subclasses.
	     */
	    public abstract class ImageDisplayCallback implements ImageCallback
	    {
	    	public void imageLoadStarted(Bitmap imageBitmap, String imageUrl)
	    	{
	    		
	    	}
	    }
	    
    //图片加载回调
    public interface ImageCallback 
    { 
        /**
         * Called from handler h, or synchronously for an empty url; imageLoadFailed receives the
         * shared placeholder.
         */
        public void imageLoaded(Bitmap imageBitmap, String imageUrl);
        public void imageLoadFailed(Bitmap imageBitmap, String imageUrl);
    }
    
    public interface ImageUriCallback 
    { 
        /**
         * The url argument is the cache key chosen by the worker, either a file path or the Uri
         * string, while uri is the original request.
         */
        public void imageLoaded(Bitmap imageBitmap, String imageUrl,Uri uri);
        public void imageLoadFailed(Bitmap imageBitmap, String imageUrl,Uri uri);
    }


}
