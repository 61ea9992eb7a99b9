/*
 * Lists registered devices loaded from RegisterDao, lets the user add one by scanning a QR
 * activation code or typing it into a dialog, and deletes entries from the list. A code is
 * decrypted by EncUtils into a "mac#time" string, the MAC is checked against the DAO for
 * duplicates, and a new RegisterEntity is inserted into the database, appended to the in-memory
 * list and redrawn through notifyDataSetChanged. The list field is shared by the scan handler, the
 * dialog handler and MyAdapter, and each change to it is paired with the matching DAO insert or
 * delete so rows and database stay aligned.
 */
package com.example.qq292442560.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.qq292442560.Entity.RegisterEntity;
import com.example.qq292442560.R;
import com.example.qq292442560.dao.RegisterDao;
import com.example.qq292442560.utils.EncUtils;
import com.example.qq292442560.utils.SPreUtils;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.List;

public class RegisterActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "TAG";
    private ListView lvList;
    private Button btnAdd;
    private MyAdapter adapter;
    /**
     * Rows drawn by MyAdapter; loaded once in onCreate and afterwards changed only next to a
     * RegisterDao insert or delete.
     */
    private List<RegisterEntity> list;
    /**
     * Manual-entry dialog kept so the register and cancel handlers can dismiss it; null until an
     * empty scan first shows it.
     */
    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // initView must run before the adapter is attached because it assigns lvList.
        initView();
        list = new RegisterDao(this).queryAll();
        adapter = new MyAdapter();
        lvList.setAdapter(adapter);
    }

    /**
     * Makes the toolbar the action bar with an up arrow, which onOptionsItemSelected handles, and
     * routes the add button to onClick.
     */
    private void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // An empty title hides the default activity label on the toolbar.
        setTitle("");
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        btnAdd = findViewById(R.id.btn_addModule);
        btnAdd.setOnClickListener(this);
        lvList = findViewById(R.id.lv_list);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            // The up arrow arrives as android.R.id.home and simply closes this screen.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts a ZXing scan limited to QR codes with ScanActivity as the capture screen; the outcome
     * returns through onActivityResult.
     */
    private void addModule() {
        IntentIntegrator integrator = new IntentIntegrator(this);
        integrator.setCaptureActivity(ScanActivity.class);
        integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES);
        integrator.setPrompt(getString(R.string.qingshaomiaojihuoma));
        integrator.setCameraId(0);
        integrator.setBeepEnabled(true);
        integrator.initiateScan();
    }

    /**
     * An empty scan opens a manual entry dialog, while a non-empty one is registered at once. The
     * layout inflated first is not attached to any window; it only supplies etName, whose text
     * becomes the name of a directly scanned device.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        View view = View.inflate(this, R.layout.dialog_add_module, null);
        EditText etActiveCode = (EditText) view.findViewById(R.id.et_activeCode);
        String string =  etActiveCode.getText().toString();
        EditText etName = (EditText) view.findViewById(R.id.et_name);
        // parseActivityResult returns null for request codes that are not the integrator's, so
        // unrelated results fall through with nothing done.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if(scanResult == null) {
        }else {
            String activeCode = scanResult.getContents();
            // Empty contents mean the scan produced no code; the user is told to type it and a
            // fresh dialog collects code and name.
            if(TextUtils.isEmpty(activeCode)) {
                Toast.makeText(this,R.string.qingshoudongshuru, Toast.LENGTH_SHORT).show();
                AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.myCorDialog);
                View view2 = View.inflate(this, R.layout.dialog_add_module, null);
                EditText etActiveCode2 = (EditText) view2.findViewById(R.id.et_activeCode);
                EditText etName2 = (EditText) view2.findViewById(R.id.et_name);
                view2.findViewById(R.id.btn_register).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String activeCode = etActiveCode2.getText().toString();
                        // Code is checked before name; a missing field only shows a toast and the
                        // dialog stays open for correction.
                        if(TextUtils.isEmpty(activeCode)) {
                            Toast.makeText(RegisterActivity.this, R.string.qingshurujihuoma, Toast.LENGTH_SHORT).show();
                        }else if(TextUtils.isEmpty(etName2.getText().toString())) {
                            Toast.makeText(RegisterActivity.this, R.string.qingshurushebeimingcheng, Toast.LENGTH_SHORT).show();
                        }else {
                            try {
                                // The raw code is stored before decryption, so it is kept even
                                // when decryption throws or yields no "#".
                                new SPreUtils(RegisterActivity.this).setString("激活码", activeCode);
                                String result = EncUtils.decrypt("YOUR_ACTIVATION_KEY", activeCode);
                                // Only a result containing "#" counts as valid; e.g.
                                // "AA:BB:CC:DD:EE:FF#T1" gives mac "AA:BB:CC:DD:EE:FF" and time
                                // "T1".
                                if(result.contains("#")) {
                                    String[] split = result.split("#");
                                    String mac = split[0];
                                    String time = split[1];
                                    Log.i(TAG, "mac:" + mac + "==time:" + time);
                                    RegisterDao dao = new RegisterDao(RegisterActivity.this);
                                    RegisterEntity entity2 = dao.queryOneByMac(mac);
                                    // A MAC already in the database is not inserted again; the
                                    // dialog stays open so another code can be tried.
                                    if(entity2 != null) {
                                        Toast.makeText(RegisterActivity.this, getString(R.string.lanya) + mac + getString(R.string.yizhuceqingshanchu), Toast.LENGTH_SHORT).show();
                                    }else {
                                        RegisterEntity entity = new RegisterEntity();
                                        entity.setMac(mac);
                                        entity.setTime(time);
                                        entity.setName(etName2.getText().toString());
                                        dao.insert(entity);
                                        // Appending at list.size() mirrors the new database row,
                                        // and notifyDataSetChanged makes the ListView draw it.
                                        list.add(list.size(), entity);
                                        adapter.notifyDataSetChanged();
                                        // The last successfully registered MAC is remembered under
                                        // "devAddress".
                                        new SPreUtils(RegisterActivity.this).setString("devAddress", mac);
                                        Toast.makeText(RegisterActivity.this, R.string.tianjiachenggong, Toast.LENGTH_SHORT).show();
                                        // The dialog closes only on a successful insert.
                                        dialog.dismiss();
                                    }
                                }else{
                                    Toast.makeText(RegisterActivity.this,R.string.jihuoshibai, Toast.LENGTH_SHORT).show();
                                }
                            } catch(Exception e) {
                                // Failures in decryption or splitting are only printed; the user
                                // sees no toast.
                                e.printStackTrace();
                            }
                        }

                    }
                });
                view2.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                builder.setView(view2);
                // show() builds and displays the dialog; keeping the returned instance lets both
                // button handlers dismiss it.
                dialog = builder.show();
            }else {
                try {
                    // Same flow as the dialog path, but the name comes from etName and the toasts
                    // differ.
                    new SPreUtils(this).setString("激活码", activeCode);
                    String result = EncUtils.decrypt("YOUR_ACTIVATION_KEY", activeCode);
                    if(result.contains("#")) {
                        String[] split = result.split("#");
                        String mac = split[0];
                        String time = split[1];
                        Log.i(TAG, "mac:" + mac + "==time:" + time);
                        RegisterDao dao = new RegisterDao(this);
                        RegisterEntity entity2 = dao.queryOneByMac(mac);
                        if(entity2 != null) {
                            Toast.makeText(this, R.string.yizhuce, Toast.LENGTH_SHORT).show();
                        }else {
                            RegisterEntity entity = new RegisterEntity();
                            entity.setMac(mac);
                            entity.setTime(time);
                            entity.setName(etName.getText().toString());
                            dao.insert(entity);
                            list.add(list.size(), entity);
                            adapter.notifyDataSetChanged();
                            new SPreUtils(RegisterActivity.this).setString("devAddress", mac);
                            Toast.makeText(this, R.string.jihuochenggong, Toast.LENGTH_SHORT).show();
                            // dialog is null if the manual dialog was never opened, or may be one
                            // already dismissed.
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    }else{
                        Toast.makeText(this, R.string.jihuoshibai1, Toast.LENGTH_SHORT).show();
                    }
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only btn_addModule is wired to this listener in initView.
        switch(v.getId()) {
            case R.id.btn_addModule:
                addModule();
                break;
        }
    }

    /**
     * Adapter over the shared list: each row shows name and MAC plus a delete button.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Tolerates a null list by reporting no rows.
            return list !=null?list.size():0;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the id; the entity's database id is read separately when
            // deleting.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
                View view;
            // A recycled row is reused, otherwise the layout is inflated; views are looked up
            // again on every bind.
            if(convertView != null) {
                view = convertView ;
            }else {
                view = View.inflate(RegisterActivity.this, R.layout.item_register_list, null);
            }
            TextView tvName = view.findViewById(R.id.tv_name);
            TextView tvMac = view.findViewById(R.id.tv_mac);
            tvMac.setText(list.get(position).getMac());
            tvName.setText(list.get(position).getName());
            ImageButton ibDel = view.findViewById(R.id.ib_del);
            // A new listener is set on each bind so it captures the position this row currently
            // shows.
            ibDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RegisterEntity entity = list.get(position);
                    RegisterDao dao = new RegisterDao(RegisterActivity.this);
                    // Deletes by the entity's database id, then removes the same position so list
                    // and table stay aligned.
                    dao.delete(entity.getId());
                    list.remove(position);
                    adapter.notifyDataSetChanged();
                    Toast.makeText(RegisterActivity.this, R.string.shanchuchenggong, Toast.LENGTH_SHORT).show();
                    // Any deletion clears the stored auto-connect flag.
                    new SPreUtils(RegisterActivity.this).setBoolean("自动连接标记", false);
                }
            });
            return view;
        }
    }
}
