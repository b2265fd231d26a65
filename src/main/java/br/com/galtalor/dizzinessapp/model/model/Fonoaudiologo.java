/*
 * Professional user record that adds a crfa string and a list of patient uids to Usuario and sets
 * userType to 1 in its constructor, which CurrentUser callers use to tell professionals from
 * patients.
 */
package br.com.galtalor.dizzinessapp.model.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Fonoaudiologo extends Usuario{

    private String crfa;
    private List<String> uIdPacientes;

    public Fonoaudiologo(){
        super();
        crfa = "";
        uIdPacientes = new ArrayList<String>();
        userType = 1;
    }

    public String getCrfa(){
        return crfa;
    }

    public List<String> getuIdPacientes(){
        return uIdPacientes;
    }

    public void setCrfa(String crfa) {
        this.crfa = crfa;
    }

    public void setuIdPacientes(List<String> uIdPacientes) {
        this.uIdPacientes = uIdPacientes;
    }

    @Override
    public Map<String, Object> toMap(){
        Map<String, Object> result = super.toMap();

        result.put("crfa", crfa);
        result.put("uIdPacientes", uIdPacientes);

        return result;
    }
}
