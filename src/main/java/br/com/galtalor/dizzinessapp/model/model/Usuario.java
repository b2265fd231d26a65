package br.com.galtalor.dizzinessapp.model.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of Paciente and Fonoaudiologo. The field names are the keys that toMap writes, so a record
 * read back from the database maps onto the same fields.
 */
public class Usuario {

    protected String nome;
    protected String email;
    protected String uId;
    protected String telefone;
    // 1 for a speech therapist, 2 for a patient; set by the subclasses.
    protected int userType;

    public Usuario(){
        nome = "";
        email = "";
        uId = "";
        telefone = "";
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    public void setTelefone(String telefone) {
        this.telefone = telefone;
    }

    public int getUserType() {
        return userType;
    }

    public Map<String, Object> toMap(){
        Map<String, Object> result = new HashMap<>();

        result.put("nome", nome);
        result.put("email", email);
        result.put("uId", uId);
        result.put("telefone", telefone);
        result.put("userType", userType);

        return result;
    }
}
