/*
 * Binds a mixed episode list into RecyclerView rows in which each Capitulo carries its own
 * Programa, so tint color, restrictions and the program extra come per row rather than from one
 * shared program. Rows show name, thumbnail, watch progress, a favorite heart and a corner badge.
 * Only the play icon starts playback: it checks the row's program restrictions against the network
 * type and then either warns or opens the native player. The heart toggles the favorite in
 * FavoritoDAO and on the Capitulo object.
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

import com.renlelix.dao.FavoritoDAO;
import com.renlelix.entity.Capitulo;
import com.renlelix.latina.DetalleNativeActivity;
import com.renlelix.latina.R;
import com.renlelix.util.Utils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CapituloMilatinaAdapter extends RecyclerView.Adapter<CapituloMilatinaAdapter.ViewHolder> {

    Context context;
    /**
     * Each element must have a non-null getPrograma(), since binding and clicks read its color and
     * restrictions.
     */
    List<Capitulo> capitulos;
    Typeface font ;
    FavoritoDAO favoritoDAO;


    public CapituloMilatinaAdapter(Context _context, List<Capitulo> objects) {
        context = _context;
        capitulos = objects;

        font = Typeface.createFromAsset(context.getAssets(), "fonts/lubalin.ttf");
        favoritoDAO = new FavoritoDAO(context);
    }

    @Override
    public CapituloMilatinaAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_capitulos, null);

        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(final CapituloMilatinaAdapter.ViewHolder holder, final int position) {

        final Capitulo capitulo = capitulos.get(position);

        holder.tv_nombre.setText(capitulo.getNombre());
        holder.tv_nombre.setTypeface(font);
        Picasso.with(context).load(capitulo.getUrl_Imagen()).placeholder(R.drawable.loading_clips).into(holder.iv_programa);

        LayerDrawable progressDrawable = (LayerDrawable) context.getResources().getDrawable(R.drawable.progress_style_azul).mutate();
        Drawable progressLayer = progressDrawable.getDrawable(2);
        // Color strings are stored without "#", so "1A2B3C" becomes "#1A2B3C"; Color.parseColor
        // throws if the result is not #RRGGBB or #AARRGGBB. mutate() above keeps this tint private
        // to the row, and layer 2 is the third layer of the layer-list.
        progressLayer.setColorFilter(Color.parseColor("#" + capitulo.getPrograma().getCategoryBacgroundColor()), PorterDuff.Mode.MULTIPLY);
        holder.pb_progress.setProgressDrawable(progressDrawable);

        holder.separator.setBackgroundColor(Color.parseColor("#" + capitulo.getPrograma().getCategoryBacgroundColor()));

        if(capitulo.isFavorite()){
            holder.iv_corazon.setImageDrawable(context.getResources().getDrawable(R.drawable.corazon_on));
        }else{
            holder.iv_corazon.setImageDrawable(context.getResources().getDrawable(R.drawable.corazon_off));
        }

        // Unlike the single-program adapter, progress here does not depend on the session user: it
        // is hidden when getTiempo() is 0, else set to the integer part of getPercentage().
        if(capitulo.getTiempo() == 0){
            holder.pb_progress.setVisibility(View.GONE);
        }else{
            holder.pb_progress.setVisibility(View.VISIBLE);
            holder.pb_progress.setProgress(capitulo.getPercentage().intValue());
        }


        holder.icon_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                boolean available = true;
                // An empty or null restriction list allows playback; otherwise a lowercased entry
                // must equal Utils.getNetworkType exactly.
                if(capitulo.getPrograma().getRestrictions() != null && capitulo.getPrograma().getRestrictions().size() > 0){

                    available = false;
                    String connection_type = Utils.getNetworkType(context);
                    for (int i = 0; i < capitulo.getPrograma().getRestrictions().size(); i++){
                        if(capitulo.getPrograma().getRestrictions().get(i).toLowerCase().equals(connection_type)) {
                            available = true;
                            break;
                        }
                    }
                }

                if(!available){
                    AlertDialog.Builder alert = new AlertDialog.Builder(context);

                    alert.setTitle(context.getString(R.string.warning));
                    alert.setMessage(capitulo.getPrograma().getRestrictionsMessage());
                    // OK only dismisses; nothing is started.
                    alert.setPositiveButton(context.getString(R.string.ok_option), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });

                    alert.create().show();

                }else {

                    String stream = capitulo.getUrl_Video();

                    // Always the native player; getTypePlayer is not consulted in this adapter.
                    Intent player = new Intent(context, DetalleNativeActivity.class);

                    Bundle bundle = new Bundle();
                    bundle.putString("stream", stream);
                    bundle.putSerializable("capitulo", capitulo);
                    // The program extra is taken from the episode itself, so each row passes its
                    // own program.
                    bundle.putSerializable("programa", capitulo.getPrograma());
                    player.putExtras(bundle);
                    context.startActivity(player);
                }
            }
        });

        holder.iv_corazon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DAO row, model flag and icon change together; notifyItemChanged is not called,
                // so the tapped view is updated directly.
                if(!capitulo.isFavorite()){
                    favoritoDAO.insertFavorito(capitulo.getSlug());
                    ((ImageView)v).setImageResource(R.drawable.corazon_on);
                    capitulo.setFavorite(true);
                }else{
                    favoritoDAO.deleteFavorito(capitulo.getSlug());
                    capitulo.setFavorite(false);
                    ((ImageView) v).setImageResource(R.drawable.corazon_off);
                }
            }
        });

        // The corner badge is tinted per row and, unlike the other adapter, is never hidden.
        Drawable esquinaDrawable = context.getResources().getDrawable(R.drawable.esquina_programas).mutate();
        esquinaDrawable.setColorFilter(Color.parseColor("#" + capitulo.getPrograma().getCategoryBacgroundColor()), PorterDuff.Mode.MULTIPLY);
        holder.esquina.setBackground(esquinaDrawable);

    }

    @Override
    public int getItemCount() {
        return capitulos.size();
    }

    /**
     * Appends into the list this adapter holds, which may be the caller's own list, and sends no
     * change notification, so the caller must notify the adapter.
     */
    public void addAll(List<Capitulo> capitulos) {
        this.capitulos.addAll(capitulos);
    }

    /**
     * Holds view lookups made once per inflated row and reused on every bind.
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
