/*
 * Binds a program's episode list into RecyclerView rows showing name, thumbnail, watch progress, a
 * favorite heart and a corner badge, all tinted with the single program's category color. A tap on
 * the play icon or the name first checks the program's connection restrictions against the current
 * network type. It then either shows a warning dialog or opens a player activity and logs a Flurry
 * event. The heart toggles the episode's favorite state both in FavoritoDAO, keyed by slug, and on
 * the Capitulo object itself, so later binds show the new state.
 */
package com.renlelix.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.renlelix.dao.FavoritoDAO;
import com.renlelix.entity.Capitulo;
import com.renlelix.entity.Programa;
import com.renlelix.latina.DetalleNativeActivity;
import com.renlelix.latina.DetalleYoutubeActivity;
import com.renlelix.latina.R;
import com.renlelix.util.SessionManager;
import com.renlelix.util.Utils;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CapituloAdapter extends RecyclerView.Adapter<CapituloAdapter.ViewHolder> {

    Context context;
    List<Capitulo> capitulos;
    /**
     * One Programa shared by every row; its color, restrictions and names apply to all episodes.
     */
    Programa programa;
    Typeface font ;
    FavoritoDAO favoritoDAO;
    SessionManager sessionManager;


    public CapituloAdapter(Context _context, List<Capitulo> objects, Programa _programa) {
        context = _context;
        capitulos = objects;
        programa = _programa;

        font = Typeface.createFromAsset(context.getAssets(), "fonts/lubalin.ttf");
        favoritoDAO = new FavoritoDAO(context);
        sessionManager = new SessionManager(context);
    }

    @Override
    public CapituloAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_capitulos, null);

        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(final CapituloAdapter.ViewHolder holder, final int position) {

        final Capitulo capitulo = capitulos.get(position);

        holder.tv_nombre.setText(capitulo.getNombre());
        holder.tv_nombre.setTypeface(font);
        Picasso.with(context).load(capitulo.getUrl_Imagen()).placeholder(R.drawable.loading_clips).into(holder.iv_programa);

        // mutate() gives this row its own drawable state, so the color filter set next does not
        // leak into other users of the same resource.
        LayerDrawable progressDrawable = (LayerDrawable) context.getResources().getDrawable(R.drawable.progress_style_azul).mutate();
        // Layer index 2 is the third layer of the layer-list, and it is the only one tinted.
        Drawable progressLayer = progressDrawable.getDrawable(2);
        // The category color is stored without "#", so "1A2B3C" becomes "#1A2B3C";
        // Color.parseColor throws IllegalArgumentException unless the result is #RRGGBB or
        // #AARRGGBB.
        progressLayer.setColorFilter(Color.parseColor("#"+  programa.getCategoryBacgroundColor()), PorterDuff.Mode.MULTIPLY);
        holder.pb_progress.setProgressDrawable(progressDrawable);

        holder.separator.setBackgroundColor(Color.parseColor("#" + programa.getCategoryBacgroundColor()));

        if(capitulo.isFavorite()){
            holder.iv_corazon.setImageDrawable(context.getResources().getDrawable(R.drawable.corazon_on));
        }else{
            holder.iv_corazon.setImageDrawable(context.getResources().getDrawable(R.drawable.corazon_off));
        }

        // With user id "0", progress is always hidden; otherwise it is hidden only when
        // getTiempo() is 0 and shown as the integer part of getPercentage(), e.g. 42.7 displays as
        // 42.
        if(!sessionManager.getUserId().equals("0")){
            if(capitulo.getTiempo() == 0){
                holder.pb_progress.setVisibility(View.GONE);
            }else{
                holder.pb_progress.setVisibility(View.VISIBLE);
                holder.pb_progress.setProgress(capitulo.getPercentage().intValue());
            }
        }else{
            holder.pb_progress.setVisibility(View.GONE);
        }


        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean available = true;
                // An empty or null restriction list leaves playback allowed; a non-empty one
                // blocks it unless an entry matches.
                if(programa.getRestrictions() != null && programa.getRestrictions().size() > 0){

                    available = false;
                    String connection_type = Utils.getNetworkType(context);
                    for (int i = 0; i < programa.getRestrictions().size(); i++){
                        // Entries are lowercased before an exact match against
                        // Utils.getNetworkType, so with restrictions ["WIFI"], playback is allowed
                        // only if that call returns "wifi".
                        if(programa.getRestrictions().get(i).toLowerCase().equals(connection_type)){
                            available = true;
                            break;
                        }
                    }
                }

                if(!available){
                    AlertDialog.Builder alert = new AlertDialog.Builder(context);

                    alert.setTitle(context.getString(R.string.warning));
                    alert.setMessage(programa.getRestrictionsMessage());
                    // The OK button only dismisses the dialog; nothing is started.
                    alert.setPositiveButton(context.getString(R.string.ok_option), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });

                    alert.create().show();

                }else {
                    String stream = capitulo.getUrl_Video();

                    Intent player = new Intent(context, DetalleNativeActivity.class);
                    // Only the exact string "youtube" selects the YouTube activity; any other
                    // value, including different case, uses the native player.
                    if (capitulo.getTypePlayer().equals("youtube")) {
                        player = new Intent(context, DetalleYoutubeActivity.class);
                    }

                    // Both the episode and its program are passed as Serializable extras next to
                    // the raw stream URL under these keys, so a renamed key changes what the
                    // started activity receives.
                    Bundle bundle = new Bundle();
                    bundle.putString("stream", stream);
                    bundle.putSerializable("capitulo", capitulo);
                    bundle.putSerializable("programa", programa);
                    player.putExtras(bundle);
                    context.startActivity(player);

                    // Logged after startActivity, and only when playback was allowed; a blocked
                    // tap records nothing.
                    Map<String, String> articleParams = new HashMap<String, String>();
                    articleParams.put("TLC Name", programa.getCategoryName());
                    articleParams.put("Show Name", programa.getNombre());
                    articleParams.put("Season Name", capitulo.getTipo());
                    articleParams.put("Item Name", capitulo.getNombre());

                    FlurryAgent.logEvent(context.getString(R.string.vod_item_play_triggered), articleParams);
                }
            }
        };

        holder.icon_play.setOnClickListener(listener);
        holder.tv_nombre.setOnClickListener(listener);

        holder.iv_corazon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The DAO row, the model flag and the icon are all updated together.
                // notifyItemChanged is not called, so the icon is set on the tapped view directly.
                if(!capitulo.isFavorite()){
                    favoritoDAO.insertFavorito(capitulo.getSlug());
                    ((ImageView)v).setImageResource(R.drawable.corazon_on);
                    capitulo.setFavorite(true);
                }else{
                    favoritoDAO.deleteFavorito(capitulo.getSlug());
                    capitulo.setFavorite(false);
                    ((ImageView)v).setImageResource(R.drawable.corazon_off);
                }
            }
        });

        // Also mutated before tinting, for the same reason as the progress drawable.
        Drawable esquinaDrawable = context.getResources().getDrawable(R.drawable.esquina_programas).mutate();
        esquinaDrawable.setColorFilter(Color.parseColor("#" + programa.getCategoryBacgroundColor()), PorterDuff.Mode.MULTIPLY);
        holder.esquina.setBackground(esquinaDrawable);

        // Visibility is only ever set to GONE here, never back to VISIBLE, so a recycled row keeps
        // whatever visibility it had before.
        if(sessionManager.getUserId().equals("0")){
            holder.esquina.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return capitulos.size();
    }

    /**
     * Empties the list this adapter currently holds, which is the caller's own list if it was
     * passed in unchanged.
     */
    public void clear() {
        int size = capitulos.size();
        if (size > 0) {

            for (int i = 0; i < size; i++) {
                // Always removing index 0 avoids index shifting: for size 3 the list goes 3, 2, 1,
                // 0 elements.
                capitulos.remove(0);
            }

            // One range notification covers all removed rows, so RecyclerView can animate them
            // together.
            this.notifyItemRangeRemoved(0, size);
        }
    }

    /**
     * Replaces the list reference rather than appending, and sends no change notification, so the
     * caller must notify the adapter afterwards.
     */
    public void addAll(List<Capitulo> capitulos) {
        this.capitulos = capitulos;
    }

    /**
     * Holds the view lookups from one findViewById pass per inflated row, reused on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_nombre;
        ImageView iv_programa;
        ProgressBar pb_progress;
        ImageView icon_play;
        View separator;
        ImageView iv_corazon;
        View esquina;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_nombre = (TextView) itemView.findViewById(R.id.tv_nombre);
            iv_programa = (ImageView) itemView.findViewById(R.id.iv_capitulo);
            pb_progress = (ProgressBar) itemView.findViewById(R.id.pb_progreso);
            icon_play = (ImageView) itemView.findViewById(R.id.icon_play);
            separator = itemView.findViewById(R.id.ll_Separator);
            iv_corazon = (ImageView) itemView.findViewById(R.id.iv_corazon);
            esquina = itemView.findViewById(R.id.rl_esquina);

        }
    }
}
