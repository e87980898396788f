/*
 * A serializable configuration holder that groups three collections (Grupo, Genero and Programa
 * lists) with folder names, several cdn strings, a video string and three on/off flags. It holds
 * no logic; every accessor reads or replaces a single field, and nothing ties a flag such as vod
 * to its matching cdn_vod string.
 */
package com.renlelix.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing a Dispositivo also serializes the three lists and every element in them, so the list
 * implementations and the Grupo, Genero and Programa classes must all be serializable at that
 * time.
 */
public class Dispositivo implements Serializable {

    private List<Grupo> lstGrupo;
    private List<Genero> lstGenero;
    private List<Programa> lstProgramas;

    private String carpeta_Capitulos;
    private String carpeta_Programas;
    private String cdn;
    private String cdn_npvr;
    private String cdn_vivo;
    private String cdn_vod;

    /**
     * The booleans npvr, vivo and vod default to false and are independent of the cdn_npvr,
     * cdn_vivo and cdn_vod strings.
     */
    private boolean npvr;
    private String video;
    private boolean vivo;
    private boolean vod;


    /**
     * The list getters return the stored reference itself, not a copy, so changes a caller makes
     * to the returned list change this object too; each list is null until its setter runs.
     */
    public List<Grupo> getLstGrupo() {
        return lstGrupo;
    }

    public void setLstGrupo(List<Grupo> lstGrupo) {
        this.lstGrupo = lstGrupo;
    }

    public List<Genero> getLstGenero() {
        return lstGenero;
    }

    public void setLstGenero(List<Genero> lstGenero) {
        this.lstGenero = lstGenero;
    }

    public List<Programa> getLstProgramas() {
        return lstProgramas;
    }

    public void setLstProgramas(List<Programa> lstProgramas) {
        this.lstProgramas = lstProgramas;
    }

    public String getCarpeta_Capitulos() {
        return carpeta_Capitulos;
    }

    public void setCarpeta_Capitulos(String carpeta_Capitulos) {
        this.carpeta_Capitulos = carpeta_Capitulos;
    }

    public String getCarpeta_Programas() {
        return carpeta_Programas;
    }

    public void setCarpeta_Programas(String carpeta_Programas) {
        this.carpeta_Programas = carpeta_Programas;
    }

    public String getCdn() {
        return cdn;
    }

    public void setCdn(String cdn) {
        this.cdn = cdn;
    }

    public String getCdn_npvr() {
        return cdn_npvr;
    }

    public void setCdn_npvr(String cdn_npvr) {
        this.cdn_npvr = cdn_npvr;
    }

    public String getCdn_vivo() {
        return cdn_vivo;
    }

    public void setCdn_vivo(String cdn_vivo) {
        this.cdn_vivo = cdn_vivo;
    }

    public String getCdn_vod() {
        return cdn_vod;
    }

    public void setCdn_vod(String cdn_vod) {
        this.cdn_vod = cdn_vod;
    }

    public boolean isNpvr() {
        return npvr;
    }

    public void setNpvr(boolean npvr) {
        this.npvr = npvr;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public boolean isVivo() {
        return vivo;
    }

    public void setVivo(boolean vivo) {
        this.vivo = vivo;
    }

    public boolean isVod() {
        return vod;
    }

    public void setVod(boolean vod) {
        this.vod = vod;
    }
}
