/*
 * Supplies card views for a list or grid of the user's cards, in a full or a compact layout chosen
 * once per adapter. getView inflates a row or reuses one, then fills its four side numbers and its
 * picture from the Card. It paints the selected or the plain card background by looking up the
 * card id in a static selection map. The full layout reads that map from SeleccionarCartas and the
 * compact one reads it from ResultadoGame.
 */
package com.galvatix.tripletriad.pokemon;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvatix.tripletriad.pokemon.cards.Card;
import com.galvatix.tripletriad.pokemon.db.DBAdapter;
import com.galvatix.tripletriad.pokemon.util.Util;

import java.util.List;

public class ItemAdapter extends BaseAdapter {
	/**
	 * This field is static, so every ItemAdapter shares one context, and the most recently
	 * constructed adapter's context is the one used for inflating.
	 */
	private static Context context;
	private List<Card> cartasUsuario;
	/**
	 * Fixed at construction: ITEM_MINI selects the compact layout and ITEM_NORMAL the full one.
	 */
	private boolean mini = false;
	public static final boolean ITEM_MINI = true;
	public static final boolean ITEM_NORMAL = false;
	DBAdapter db;
	
	public ItemAdapter(Context context, List<Card> cartasUsuario, boolean mini) {
		ItemAdapter.context = context;
		this.cartasUsuario = cartasUsuario;
		this.mini = mini;
		this.db = new DBAdapter(context);
	}
	
    public int getCount() {
        return cartasUsuario.size();
     }
	 
    public Object getItem(int position) {
        return null;
    }
	 
    public long getItemId(int position) {
        return 0;
    }
    
    public View getView(int position, View convertView, ViewGroup parent) {	    
		View v = convertView;
		Card cartaActual = cartasUsuario.get(position);
	 
        // A recycled convertView is reused as it is. Since mini never changes for an adapter, the
        // recycled view already has the matching layout.
        if (v == null) {
            LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (mini) {
            	 v = li.inflate(R.layout.itemmini, null);
            } else {
            	v = li.inflate(R.layout.item, null);
            }
        }
        
        Typeface tf = Typeface.createFromAsset(v.getContext().getAssets(), "font.ttf");
        
        // The name and level labels are filled only in the full layout.
        if (!mini) {
        	TextView tv = (TextView)v.findViewById(R.id.grid_item_label);
        	tv.setTypeface(tf);
        	tv.setText(cartaActual.getName());
        }        
        
        if (!mini) {
	        TextView tvLevel = (TextView)v.findViewById(R.id.textViewItemLevel);
	        tvLevel.setTypeface(tf);
	        tvLevel.setText(v.getResources().getString(R.string.cards_level) + " " + cartaActual.getLevel());
        }
        
        ImageView ivTop = (ImageView)v.findViewById(R.id.imageViewItemNumeroTop);
        ImageView ivBot = (ImageView)v.findViewById(R.id.imageViewItemNumeroBottom);
        ImageView ivRight = (ImageView)v.findViewById(R.id.imageViewItemNumeroRight);
        ImageView ivLeft = (ImageView)v.findViewById(R.id.imageViewItemNumeroLeft);
        
        // Card side values are 1-based and Util.numeros is 0-based, so a top value of 5 shows
        // numeros[4].
        int top = cartaActual.getTopValue() - 1;
        int bot = cartaActual.getBottomValue() - 1;
        int right = cartaActual.getRightValue() - 1;
        int left = cartaActual.getLeftValue() - 1;
        
        ivTop.setImageResource(Util.numeros[top]);
        ivBot.setImageResource(Util.numeros[bot]);
        ivRight.setImageResource(Util.numeros[right]);
        ivLeft.setImageResource(Util.numeros[left]);
        
        ImageView iv = (ImageView)v.findViewById(R.id.grid_item_image);
        // Card ids start at 1, so card id 1 uses pokemonsDrawables[0].
        iv.setImageResource(Util.pokemonsDrawables[cartaActual.getId()-1]);
        
        ImageView ivFondoCarta = (ImageView)v.findViewById(R.id.imageViewCartaItem);
        Boolean isSeleccionada = false;

        
        // Which screen's selection map is read depends only on the layout mode.
        if (!mini) {
        	isSeleccionada = SeleccionarCartas.cartasSeleccionadas.get(cartaActual.getId());
        } else {
        	isSeleccionada = ResultadoGame.cartasSeleccionadas.get(cartaActual.getId());
        }
        if (isSeleccionada) {
        	ivFondoCarta.setImageResource(R.drawable.carta_seleccionada);
        } else {
        	ivFondoCarta.setImageResource(R.drawable.carta);
        }
        
        if (db != null) {
        	db.close();
        }

        return v;
    }
}
