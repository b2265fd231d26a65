/*
 * Holds the signed-in session state in a lazily created process-wide singleton: the current
 * Usuario, a session type number and a linked Fonoaudiologo. Code such as the time-choice dialog
 * reads the user through getInstance() each time instead of passing it around.
 */
package br.com.galtalor.dizzinessapp.model.domain;

import br.com.galtalor.dizzinessapp.model.model.Fonoaudiologo;
import br.com.galtalor.dizzinessapp.model.model.Paciente;
import br.com.galtalor.dizzinessapp.model.model.Usuario;

public class CurrentUser {

    private static CurrentUser instance;

    private Usuario usuario;
    private int userSessionType;
    private Fonoaudiologo fonoaudiologo;

    private CurrentUser() {

    }

    public static CurrentUser getInstance() {
        if (instance == null) {
            instance = new CurrentUser();
        }
        return instance;
    }

    /**
     * Never returns null: when no user is set it stores and returns an empty Paciente, so callers
     * see user type 2 until setUsuario replaces it, including after setUsuario(null).
     */
    public Usuario getUsuario() {
        if (usuario == null){
            usuario = new Paciente();
        }
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public int getUserSessionType() {
        return userSessionType;
    }

    public void setUserSessionType(int userSessionType) {
        this.userSessionType = userSessionType;
    }

    public void setFonoaudiologo(Fonoaudiologo f){
        fonoaudiologo = f;
    }

    public Fonoaudiologo getFonoaudiologo(){
        return fonoaudiologo;
    }
}
