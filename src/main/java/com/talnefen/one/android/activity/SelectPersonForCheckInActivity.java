/*
 * Lets the user pick check-in persons from a paged list of stored persons loaded from the server,
 * and returns the chosen ones to the caller. onCreate reads the already-selected persons from the
 * intent and builds the list. Refresh and load-more gestures then call getData, whose observer
 * merges each page into data, marks entries whose card_id matches selectPersons, and turns
 * load-more on or off. Taps in the adapter add to or remove from selectPersons, which the marking
 * loop and the confirm handler also read. The footer row opens NewCheckInfoActivity, and an OK
 * result from it reloads the list.
 */
package com.talnefen.one.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.talnefen.one.android.R;
import com.talnefen.one.android.adapter.recyclerview.MultiItemTypeAdapter;
import com.talnefen.one.android.adapter.recyclerview.base.ItemViewDelegate;
import com.talnefen.one.android.adapter.recyclerview.base.ViewHolder;
import com.talnefen.one.android.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseListTokenObserver;
import com.talnefen.one.android.network.model.AlwaysPersonVO;
import com.talnefen.one.android.network.model.BaseListResponse;
import com.talnefen.one.android.util.ScreenInfo;
import com.talnefen.one.android.util.StringUtils;
import com.talnefen.one.android.view.listview.canrefresh.CanRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectPersonForCheckInActivity extends BaseRXAndroidActivity implements View.OnClickListener, CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {

    public static final int SELECT_CHECKIN_PERSON = 1005;
    /**
     * Extra key used both to read the incoming selection and to return the final one.
     */
    public static final String SELECT_PERSONS = "selectPersons";
    /**
     * Request code for NewCheckInfoActivity; onActivityResult reloads the list when that request
     * returns RESULT_OK.
     */
    public static final int NewCheckInfo = 2365;

    private CanRefreshLayout crl_checkin_person;
    private RecyclerView can_content_view;
    private SeleCheckinPersonAdapter mAdapter;
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    /**
     * Page number sent to the server, starting at 1. getData sets it to 1 on refresh and
     * increments it on load-more. It is decremented again when a load-more fails, so a retry asks
     * for the same page.
     */
    private int page;
    /**
     * Backing list of the adapter. It is created once and only changed in place. Instead of real
     * persons it may hold one placeholder item flagged noResult, which the second item delegate
     * renders.
     */
    public List<AlwaysPersonVO> data;
    /**
     * Kind of the last request: 1 for refresh, 2 for load-more, 0 before any request. The observer
     * uses it to choose between refreshComplete and loadMoreComplete, between clearing and
     * appending, and whether to roll back page.
     */
    private int flag = 0;
    /**
     * True while a request is in flight. Further refresh or load-more calls are ignored until
     * onCompleted or onError clears it.
     */
    private boolean isRefreshing;
    /**
     * Launch intent, kept so the result travels back on the same Intent object along with the
     * extras it arrived with.
     */
    private Intent intent;
    /**
     * Persons selected so far, matched by card_id. It is read from the launch intent, changed by
     * taps in the adapter and merged into the result on confirm.
     */
    private ArrayList<AlwaysPersonVO> selectPersons;
    private ScreenInfo screenInfo;

    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_select_person_for_check_in );
        // Used by the placeholder row to convert its 400dp height to pixels.
        screenInfo = new ScreenInfo( this );
        initTitle();
        intent = getIntent();
        // The marking loop, the toggle handler and the confirm handler all iterate this list, so
        // the launching screen has to supply this extra.
        selectPersons = intent.getParcelableArrayListExtra( SELECT_PERSONS );
        crl_checkin_person = ( CanRefreshLayout ) findViewById( R.id.crl_checkin_person );
        can_content_view = ( RecyclerView ) findViewById( R.id.can_content_view );
        initCanRefreshView();
    }

    private void initTitle() {
        setTitle( "选择入住人" );
        initBack();
        // The right-hand title text confirms the selection; its clicks arrive in this activity's
        // onClick.
        setRightText( "确定" ).setOnClickListener( this );
    }

    private void initCanRefreshView() {
        can_content_view.setLayoutManager( new LinearLayoutManager( this, LinearLayoutManager.VERTICAL, false ) );
        crl_checkin_person.setOnLoadMoreListener( this );
        crl_checkin_person.setOnRefreshListener( this );
        // Starts the initial load; onActivityResult uses the same call to reload after a person is
        // added.
        crl_checkin_person.autoRefresh();
        crl_checkin_person.setStyle( 0, 0 );
        crl_checkin_person.setRefreshEnabled( true );
        // Load-more stays off until a successful page of at least 10 items arrives.
        crl_checkin_person.setLoadMoreEnabled( false );
        View footer = View.inflate( this, R.layout.footer_checkin_personinfo_layout, null );
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT );
        footer.setLayoutParams( params );
        LinearLayout llFooter = ( LinearLayout ) footer.findViewById( R.id.ll_footer );
        llFooter.setOnClickListener( this );
        data = new ArrayList<>();
        mAdapter = new SeleCheckinPersonAdapter( this, data );
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper<>( mAdapter );
        // The footer is the add-person entry; clicks on its ll_footer are routed to onClick, which
        // opens NewCheckInfoActivity.
        mHeaderAndFooterWrapper.addFootView( footer );
        // The wrapper, not mAdapter, is set on the RecyclerView, so every change notification in
        // this class goes through mHeaderAndFooterWrapper.
        can_content_view.setAdapter( mHeaderAndFooterWrapper );
    }


    /**
     * Requests one page of stored persons: pageFlag 1 reloads from page 1 and 2 asks for the next
     * page. Example: after a refresh page is 1, a load-more sends page 2, and if that fails page
     * drops back to 1. Any other pageFlag resends the current page with flag unchanged.
     */
    private void getData( final int pageFlag ) {
        if ( !isRefreshing ) {
            isRefreshing = true;
            if ( pageFlag == 1 ) {
                flag = 1;
                page = 1;
            } else if ( pageFlag == 2 ) {
                page++;
                flag = 2;
            }
            // The JSON body is passed through RequestUtils.processData before sending. pagesize is
            // fixed at 10, the same threshold used below to enable load-more.
            String requestParams = RequestUtils.processData( "{\"page\":\"" + page + "\",\"pagesize\":\"10\"}" );
            // Drops any earlier subscription before a new one is stored in subscription.
            unsubscribe();
            // The network call runs on the io scheduler, and the callbacks below run on the main
            // thread, where views and data are touched.
            subscription = Network.getKeysApi().findAlwaysPerson( getToken(), requestParams )
                    .subscribeOn( Schedulers.io() )
                    .observeOn( AndroidSchedulers.mainThread() )
                    .subscribe( new BaseListTokenObserver< AlwaysPersonVO >( this ) {
                        @Override
                        public void onCompleted() {
                            // Only the in-flight guard is reset here; the list and the gesture
                            // views are updated in onNext.
                            isRefreshing = false;
                        }

                        @Override
                        public void onError( Throwable e ) {
                            isRefreshing = false;
                            // Any exception thrown while updating the views here is caught and
                            // discarded.
                            try{
                                // 出错时不能上拉加载
                                if ( flag == 1 ) {
                                    crl_checkin_person.refreshComplete();
                                    crl_checkin_person.setRefreshEnabled( true );
                                    crl_checkin_person.setLoadMoreEnabled( false );
                                } else {
                                    crl_checkin_person.loadMoreComplete();
                                    crl_checkin_person.setRefreshEnabled( true );
                                    crl_checkin_person.setLoadMoreEnabled( false );
                                    if ( flag == 2 ) {
                                        // Undoes the increment from getData, so the next load-more
                                        // asks for the same page again.
                                        page--;
                                    }
                                }
                                // The network-error placeholder is added only when the list is
                                // empty; rows that are already loaded stay visible after a failed
                                // request.
                                if ( data == null || data.isEmpty() ) {
                                    AlwaysPersonVO bean = new AlwaysPersonVO();
                                    bean.setNoResult( true );
                                    bean.setErrorMsg( getResources().getString( R.string.no_data_network_error ) );
                                    data.add( bean );
                                }
                                mHeaderAndFooterWrapper.notifyDataSetChanged();
                            } catch (Exception e1) {
                            }
                        }

                        @Override
                        public void onNext( BaseListResponse< AlwaysPersonVO > datas ) {
                            super.onNext( datas );
                            unlockHandler.sendEmptyMessage( 1000 );

                            // errcode "01" is handled as success; any other code goes to the else
                            // branch.
                            if ( datas != null && "01".equals( datas.getErrcode() ) ) {
                                if ( flag == 1 ) {
                                    // A refresh replaces the list, which also removes a
                                    // placeholder left by an earlier empty or failed load.
                                    // Load-more appends.
                                    data.clear();
                                }
                                if ( datas.getData() != null ) {
                                    data.addAll( datas.getData() );
                                }
                                // 标记已选中的入住人
                                for ( AlwaysPersonVO vo : data ) {
                                    // Each loaded person is compared with every selected one by
                                    // card_id and flagged on the first match. This loop only ever
                                    // sets the flag to true.
                                    for ( AlwaysPersonVO selectVO : selectPersons ) {
                                        if ( selectVO.getCard_id().equals( vo.getCard_id() ) ) {
                                            vo.setSele( true );
                                            break;
                                        }
                                    }
                                }
                                // A full page suggests more rows may exist. Example: 10 returned
                                // items turn load-more on; 7 turn it off.
                                if ( datas.getData() != null && datas.getData().size() >= 10 ) {
                                    crl_checkin_person.setRefreshEnabled( true );
                                    crl_checkin_person.setLoadMoreEnabled( true );
                                } else {
                                    crl_checkin_person.setRefreshEnabled( true );
                                    crl_checkin_person.setLoadMoreEnabled( false );
                                }
                                // An empty successful result shows the generic no-data
                                // placeholder.
                                if ( data == null || data.isEmpty() ) {
                                    AlwaysPersonVO bean = new AlwaysPersonVO();
                                    bean.setNoResult( true );
                                    bean.setErrorMsg( getResources().getString( R.string.no_data ) );
                                    data.add( bean );
                                }
                                mHeaderAndFooterWrapper.notifyDataSetChanged();
                                // Closes the gesture indicator that matches the kind of request
                                // that just finished.
                                if ( flag == 1 ) {
                                    crl_checkin_person.refreshComplete();
                                } else {
                                    crl_checkin_person.loadMoreComplete();
                                }
                            } else {
                                crl_checkin_person.setRefreshEnabled( true );
                                crl_checkin_person.setLoadMoreEnabled( false );
                                // Only errcode "05" on a refresh supplies a message. Every other
                                // failure leaves an empty message, and the placeholder row then
                                // falls back to the no-data text.
                                String errorMsg = "";
                                if ( flag == 1 ) {
                                    if ( "05".equals( datas.getErrcode() ) ) {
                                        // On "05" during a refresh the old rows are dropped, so
                                        // the server's message is shown in their place.
                                        data.clear();
                                        errorMsg = datas.getErrmsg();
                                    }
                                    crl_checkin_person.refreshComplete();
                                } else {
                                    crl_checkin_person.loadMoreComplete();
                                    if ( flag == 2 ) {
                                        // Same page rollback as in onError.
                                        page--;
                                    }
                                }
                                if ( data == null || data.isEmpty() ) {
                                    AlwaysPersonVO bean = new AlwaysPersonVO();
                                    bean.setNoResult( true );
                                    bean.setErrorMsg( errorMsg );
                                    data.add( bean );
                                }
                                mHeaderAndFooterWrapper.notifyDataSetChanged();
                            }
                        }
                    } );
        }
    }

    /**
     * Handles the back button, the confirm text and the footer's add-person row; this activity is
     * registered as the listener for each.
     */
    @Override
    public void onClick( View v ) {
        Intent personIntent;
        switch ( v.getId() ) {
            case R.id.back:
                finish();
                break;

            case R.id.tv_right:
                // The result combines loaded rows flagged isSele with entries of selectPersons
                // whose card_id matches no loaded row, so selections on pages not yet loaded are
                // kept. Example: selectPersons holds A and B, and only A is loaded and flagged;
                // the result is A from data, then B from selectPersons.
                ArrayList<AlwaysPersonVO> vos = new ArrayList<>();
                for ( AlwaysPersonVO vo : data ) {
                    if ( vo.isSele() ) {
                        vos.add( vo );
                    }
                }
                // 保留尚未加载页中的已选入住人
                for ( AlwaysPersonVO selectVO : selectPersons ) {
                    boolean loaded = false;
                    for ( AlwaysPersonVO vo : data ) {
                        if ( selectVO.getCard_id().equals( vo.getCard_id() ) ) {
                            loaded = true;
                            break;
                        }
                    }
                    if ( !loaded ) {
                        vos.add( selectVO );
                    }
                }
                // The intent that started this screen carries the result back, with SELECT_PERSONS
                // replaced by the merged list.
                intent.putParcelableArrayListExtra( SELECT_PERSONS, vos );
                setResult( RESULT_OK, intent );
                finish();
                break;
            case R.id.ll_footer:
                personIntent = new Intent( this, NewCheckInfoActivity.class );
                startActivityForResult( personIntent, NewCheckInfo );
                break;
        }
    }

    // 上拉加载更多数据
    @Override
    public void onLoadMore() {
        // Relies on getData's in-flight guard: a load-more that arrives while a refresh is running
        // is ignored.
        getData( 2 );
    }

    // 下拉刷新数据
    @Override
    public void onRefresh() {
        getData( 1 );
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult( requestCode, resultCode, data );
        // Any OK result from NewCheckInfoActivity reloads the list, and loaded rows are then
        // re-marked from selectPersons.
        if ( resultCode == RESULT_OK ) {
            switch ( requestCode ) {
                case NewCheckInfo:
                    crl_checkin_person.autoRefresh();
                    break;
            }
        }
    }

    // 选择入住人
    private class SeleCheckinPersonAdapter extends MultiItemTypeAdapter<AlwaysPersonVO> {

        /**
         * Registers two delegates whose isForViewType results are opposite on isNoResult, so each
         * item matches exactly one. Real persons get the selectable row; the placeholder gets the
         * no-result layout.
         */
        public SeleCheckinPersonAdapter( Context context, List<AlwaysPersonVO> datas ) {
            super( context, datas );
            addItemViewDelegate( new ItemViewDelegate< AlwaysPersonVO >() {
                @Override
                public int getItemViewLayoutId() {
                    return R.layout.list_selectperson_checkin;
                }

                @Override
                public boolean isForViewType( AlwaysPersonVO item, int position ) {
                    return !item.isNoResult();
                }

                @Override
                public void convert( ViewHolder holder, final AlwaysPersonVO vo, int position ) {
                    final ImageButton ib_sele_person = ( ImageButton ) holder.getView( R.id.ib_sele_person );
                    if ( vo.isSele() ) {
                        ib_sele_person.setImageResource( R.drawable.ic_checkin_choose );
                    } else {
                        ib_sele_person.setImageResource( R.drawable.ic_checkin_nochoose );
                    }
                    // The listener is set on every bind because holders are reused for different
                    // persons; it captures this row's vo.
                    ib_sele_person.setOnClickListener( new View.OnClickListener() {
                        @Override
                        public void onClick( View v ) {
                            // A tap updates the icon, the item's flag and selectPersons directly,
                            // without notifying the adapter.
                            if ( vo.isSele() ) {
                                ib_sele_person.setImageResource( R.drawable.ic_checkin_nochoose );
                                vo.setSele( false );
                                // Walks backwards so that removing an index does not skip the next
                                // element. Every entry with this card_id is removed, duplicates
                                // included.
                                for ( int i = selectPersons.size() - 1; i >= 0; i-- ) {
                                    if ( vo.getCard_id().equals( selectPersons.get( i ).getCard_id() ) ) {
                                        selectPersons.remove( i );
                                    }
                                }
                            } else {
                                ib_sele_person.setImageResource( R.drawable.ic_checkin_choose );
                                vo.setSele( true );
                                // The confirm handler adds this row once: it comes in as a flagged
                                // loaded row, and the second loop there skips it because its
                                // card_id is loaded.
                                selectPersons.add( vo );
                            }
                        }
                    } );
                    holder.setText( R.id.tv_person_name, vo.getName() );
                    String idCardString = new String();
                    // Masking keeps the first 6 and last 2 characters and puts one star in place
                    // of each character between them. An 18-character id becomes 6 characters, 10
                    // stars and 2 characters; ids of 8 characters or fewer are shown unmasked.
                    if ( vo.getCard_id().length() > 8 ) {  // 大于8位身份证才打码
                        idCardString += vo.getCard_id().substring( 0, 6 );
                        for ( int i = 0; i < vo.getCard_id().length() - 8; i++ ) {
                            idCardString += "*";
                        }
                        idCardString += vo.getCard_id().substring( vo.getCard_id().length() - 2 );
                    } else {
                        idCardString += vo.getCard_id();
                    }
                    holder.setText( R.id.tv_person_idcard, "身份证：" + idCardString );
                }
            } );
            addItemViewDelegate( new ItemViewDelegate< AlwaysPersonVO >() {
                @Override
                public int getItemViewLayoutId() {
                    return R.layout.layout_no_result;
                }

                @Override
                public boolean isForViewType( AlwaysPersonVO item, int position ) {
                    return item.isNoResult();
                }

                @Override
                public void convert( ViewHolder holder, AlwaysPersonVO item, int position ) {
                    LinearLayout root = ( LinearLayout ) holder.getView( R.id.ll_no_result );
                    LinearLayout.LayoutParams params
                            = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT );
                    // The placeholder gets a fixed 400dp height, converted to pixels, in place of
                    // the layout's own params.
                    params.height = screenInfo.dip2px( 400 );
                    root.setLayoutParams( params );
                    String errorMsg;
                    // Falls back to the no_data string when no message is set, for example the
                    // empty message from a failed response whose code is not "05".
                    if ( StringUtils.isNotNull( item.getErrorMsg() ) ) {
                        errorMsg = item.getErrorMsg();
                    } else {
                        errorMsg = getResources().getString( R.string.no_data );
                    }
                    holder.setText( R.id.tv_no_result, errorMsg );
                }
            } );
        }
    }
}
