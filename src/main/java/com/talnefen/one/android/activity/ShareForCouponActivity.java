/*
 * Shows the user's invitation code and lets them share an invite link to one of four social
 * platforms through ShareSDK's OnekeyShare, or copy the link to the clipboard. onCreate binds the
 * views with ButterKnife, copies a logo from assets to a file for the share image, initializes
 * ShareSDK and reads the code from preferences. onClick handles one tap at a time through the
 * inherited isClick flag and passes the chosen platform name to showShare. showShare builds the
 * share content around a link containing the user's token.
 */
package com.talnefen.one.android.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.talnefen.one.android.R;
import com.talnefen.one.android.util.FileHelper;
import com.talnefen.one.android.util.PreferencesUtils;
import com.talnefen.one.android.util.StringUtils;

public class ShareForCouponActivity extends BaseRXAndroidActivity implements View.OnClickListener {

    @BindView(R.id.tv_invent_code)
    TextView tvInventCode;
    @BindView(R.id.iv_share4_sina)
    ImageView ivShare4Sina;
    @BindView(R.id.iv_share4_wechat)
    ImageView ivShare4Wechat;
    @BindView(R.id.iv_share4_qzone)
    ImageView ivShare4Qzone;
    @BindView(R.id.iv_share4_qq)
    ImageView ivShare4Qq;
    @BindView(R.id.btn_copy_link)
    Button btnCopyLink;
    private String shareImgPath;

    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_share_for_coupon_layout );
        // Binding has to follow setContentView, because the binder looks the views up in the
        // inflated layout.
        ButterKnife.bind( this );
        // The returned path is checked in showShare, which attaches an image only when the path is
        // set.
        shareImgPath = FileHelper.saveShareLogoFromAssets( getApplicationContext(), "logo.png", "logo.png" );
        setTitleView();
        setTitle( "分享得优惠" );
        initBack();
        // ShareSDK is initialized here, before onClick asks it for platform objects.
        ShareSDK.initSDK( this );
        // The invitation code is read from preferences under USER_REDOMCHAR and shown as it is.
        String yaoqingma = PreferencesUtils.getString( this, "USER_REDOMCHAR" );
        tvInventCode.setText( yaoqingma );
        ivShare4Sina.setOnClickListener( this );
        ivShare4Wechat.setOnClickListener( this );
        ivShare4Qzone.setOnClickListener( this );
        ivShare4Qq.setOnClickListener( this );
        btnCopyLink.setOnClickListener( this );
    }

    @Override
    public void onClick( View v ) {
        // isClick is set before a tap is handled, and taps that arrive while it is still true are
        // ignored. Every branch, default included, posts the same message to unlockHandler.
        if ( !isClick ) {
            isClick = true;
            switch ( v.getId() ) {
                case R.id.iv_share4_sina:
                    unlockHandler.sendEmptyMessage( 1000 );
                    Platform sina = ShareSDK.getPlatform( SinaWeibo.NAME );
                    showShare( sina.getName() );
                    break;
                case R.id.iv_share4_wechat:
                    unlockHandler.sendEmptyMessage( 1000 );
                    Platform wechat = ShareSDK.getPlatform( Wechat.NAME );
                    showShare( wechat.getName() );
                    break;
                case R.id.iv_share4_qzone:
                    unlockHandler.sendEmptyMessage( 1000 );
                    Platform qzone = ShareSDK.getPlatform( QZone.NAME );
                    showShare( qzone.getName() );
                    break;
                case R.id.iv_share4_qq:
                    unlockHandler.sendEmptyMessage( 1000 );
                    Platform qq = ShareSDK.getPlatform( QQ.NAME );
                    showShare( qq.getName() );
                    break;
                case R.id.btn_copy_link:
                    unlockHandler.sendEmptyMessage( 1000 );
                    ClipboardManager myClipboard = ( ClipboardManager ) getSystemService( CLIPBOARD_SERVICE );
                    // The copied link is built from the current token in the same way as the
                    // shared link in showShare.
                    String url = "http://app.hotelshare.example/keys_bs/share?token=" + getToken();
                    ClipData myClip = ClipData.newPlainText( "text", url );
                    myClipboard.setPrimaryClip( myClip );
                    showToast( "复制成功" );
                    break;
                default:
                    unlockHandler.sendEmptyMessage( 1000 );
                    break;
            }
        }
    }

    /**
     * Builds a one-key share dialog with the invite title, comment, link and optional logo image,
     * preset to the given platform.
     */
    private void showShare( String platform ) {
        OnekeyShare oks = new OnekeyShare();
        String url = "http://app.hotelshare.example/keys_bs/share?token=" + getToken();
        // With a null platform no target is preset.
        if ( platform != null ) {
            oks.setPlatform( platform );
        }
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitleUrl( url );
        // title标题
        oks.setTitle( "您的好友送你住宿基金啦" );
        // imagePath是图片的本地路径
        if ( StringUtils.isNotNull( shareImgPath ) ) {
            oks.setImagePath( shareImgPath );
        }
        oks.setUrl( url );
        // comment是对这条分享的评论
        oks.setComment( "您的好友送你住宿基金啦" );
        // site是分享此内容的网站名称
        oks.setSite( "Example Stay" );
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl( url );

        // 启动分享GUI
        oks.show( this );
    }
}
