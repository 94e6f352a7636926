/*
 * Turns the grid inside parentview into a venue picker whose last tile opens
 * BandsToAddressActivity for a result with request code 3, allowing at most three entries in the
 * list. The constructor finds the grid and wires the click rule; setGridViewAdapter must be called
 * afterwards so the grid has tiles to show.
 */
package cn.draleria.model.entities.holder;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.draleria.mainview.R;
import cn.draleria.model.adapter.CustGridViewAdapter;
import cn.draleria.utils.SynthesisUtils;
import cn.draleria.view.fragment.fragmentview.singingview.BandsToAddressActivity;

import java.util.List;

/**
 *选择场景
 */

public class GridHolder {

    private  View parentview ;
    private  Activity context ;
    private GridView gridView ;
    private  CustGridViewAdapter gridViewAdapter ;
    /**
     * When the constructor receives null this stays null, and the adapter is then built with a
     * null list.
     */
    private  List<String> imgList ;

    public GridHolder(Activity context , View parentview , List<String> imgList){
        this.context =context ;
        this.parentview =parentview ;
        if(imgList !=null){
            this.imgList =imgList ;
        }

        // The parent view must contain cust_address_gridview, because the listener below is
        // attached to it straight away.
        gridView = (GridView) parentview.findViewById(R.id.cust_address_gridview);
        Log.i("atahdahda" , "chi"+gridView) ;
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only the last child view currently in the grid reacts, and only if a list
                    // was passed in. The check reads the constructor's list object itself, so
                    // items the caller adds to it later count toward the limit.
                    if(position == parent.getChildCount()-1 && imgList !=null){
                        if(imgList.size()<3){
                            Intent intent = new Intent(context , BandsToAddressActivity.class) ;
                            intent.putExtra("custAddress" , "three") ;
                            intent.putExtra("zoneType" , "") ;
                            // Request code 3 identifies this pick when the result comes back to
                            // the activity's onActivityResult.
                            context.startActivityForResult(intent , 3);
                        }else{
                            // With three or more entries the picker stays closed and a toast says
                            // at most three venues can be chosen.
                            SynthesisUtils.showToast(context , "最多只能选择3个场地");
                        }
                    }
                }
            });
    }


    public  void  setGridViewAdapter(){
        // The adapter is built only once; later calls attach that same instance again, so a new
        // list passed elsewhere is never picked up here.
        if(gridViewAdapter ==null){
            if(imgList !=null){
               gridViewAdapter = new CustGridViewAdapter(context, imgList) ;
            }else {
                gridViewAdapter = new CustGridViewAdapter(context, null) ;
            }
        }
        gridView.setAdapter(gridViewAdapter) ;
    }
}
