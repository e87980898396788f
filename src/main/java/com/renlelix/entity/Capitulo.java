/*
 * A serializable data holder for one episode-like record: its identifiers, display texts, image
 * and video addresses, player fields, time counters, favorite flag, progress percentage and a link
 * to its Programa. It has no logic; each getter returns its field unchanged and each setter
 * overwrites it, so all checking and consistency are left to the code that fills it.
 */
package com.renlelix.entity;

import java.io.Serializable;

/**
 * Implementing Serializable lets a whole Capitulo be written with Java serialization, but that
 * also writes the referenced Programa, which must itself be serializable whenever it is non-null
 * or writing fails with NotSerializableException.
 */
public class Capitulo implements Serializable {

    private int id;
    private String nombre;
    private String url_Imagen;
    private String url_Video;
    /**
     * programa_id and the programa reference are stored independently; setPrograma does not update
     * this id and setPrograma_id does not load or clear the object, so the two can disagree unless
     * callers set both.
     */
    private int programa_id;
    private String header_color;
    private String description;
    private String video_description;
    private String tipo;
    private String typePlayer;
    private String youtubeId;

    private int genero;
    /**
     * tiempo_total and tiempo are primitive longs that start at 0, and nothing here relates them
     * to each other or to percentage.
     */
    private long tiempo_total;
    private long tiempo;
    private String slug;
    private boolean favorite;

    private Programa programa;

    /**
     * A boxed Double, so unlike the primitive fields it stays null until set, letting "no value
     * yet" be told apart from 0.0.
     */
    private Double percentage;

    public String getHeader_color() {
        return header_color;
    }

    public void setHeader_color(String header_color) {
        this.header_color = header_color;
    }

    public Programa getPrograma() {
        return programa;
    }

    public void setPrograma(Programa programa) {
        this.programa = programa;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    /**
     * Returns null when never set; assigning the result to a primitive double unboxes it and then
     * throws NullPointerException.
     */
    public Double getPercentage() {
        return percentage;
    }

    public void setPercentage(Double percentage) {
        this.percentage = percentage;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVideo_description() {
        return video_description;
    }

    public void setVideo_description(String video_description) {
        this.video_description = video_description;
    }

    public int getGenero() {
        return genero;
    }

    public void setGenero(int genero) {
        this.genero = genero;
    }

    public long getTiempo_total() {
        return tiempo_total;
    }

    public void setTiempo_total(long tiempo_total) {
        this.tiempo_total = tiempo_total;
    }

    public long getTiempo() {
        return tiempo;
    }

    public void setTiempo(long tiempo) {
        this.tiempo = tiempo;
    }

    public int getPrograma_id() {
        return programa_id;
    }

    public void setPrograma_id(int programa_id) {
        this.programa_id = programa_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getUrl_Imagen() {
        return url_Imagen;
    }

    public void setUrl_Imagen(String url_Imagen) {
        this.url_Imagen = url_Imagen;
    }

    public String getUrl_Video() {
        return url_Video;
    }

    public void setUrl_Video(String url_Video) {
        this.url_Video = url_Video;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public String getTypePlayer() {
        return typePlayer;
    }

    public void setTypePlayer(String typePlayer) {
        this.typePlayer = typePlayer;
    }

    public String getYoutubeId() {
        return youtubeId;
    }

    public void setYoutubeId(String youtubeId) {
        this.youtubeId = youtubeId;
    }
}
