/*
 * One RecyclerView adapter serving five kinds of list, chosen once by the mode passed to the
 * constructor: 0 contacts, 1 customer messages, 2 account ledger, 3 parties, and any other value
 * user details. The same mode decides which layout and holder onCreateViewHolder builds and how
 * onBindViewHolder casts the holder and the row, so every element of items must match the mode.
 * Holders and their click listeners keep a reference to this adapter and read items and context
 * from it. removeItem takes rows out of the list.
 */
package app.ui;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import in.weltatia.app.bulksms.R;
import in.weltatia.app.bulksms.modal.ContactBookDataM;
import in.weltatia.app.bulksms.modal.CustomerMessageDataM;
import in.weltatia.app.bulksms.modal.GetAccountLedgerM;
import in.weltatia.app.bulksms.modal.GetPartyDataM;
import in.weltatia.app.bulksms.modal.GetUserDetailsM;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class MultiListAdapter extends Adapter<ViewHolder> {
    
    /**
     * Raw list shared with the holders and listeners; its element type depends on mode, e.g.
     * ContactBookDataM for 0 and GetAccountLedgerM for 2.
     */
    public final List items;
    /**
     * Used to inflate rows and load images with Glide, and, through the holders, to start
     * activities and build dialogs.
     */
    public final Context context;
    /**
     * Final, so one adapter never changes its kind of list; a different kind needs a new adapter.
     */
    public final int mode;

    public MultiListAdapter(Context context, List items, int mode) {
        this.mode = mode;
        this.context = context;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(android.view.ViewGroup viewGroup, int i) {
        // The viewType argument is ignored, because this class does not override getItemViewType
        // and all rows of one adapter share the mode.
        switch (mode) {
            case 0: {
                // Inflating with the parent and false gives the row the parent's layout params
                // without attaching it; RecyclerView attaches it itself.
                View view = LayoutInflater.from(this.context).inflate(R.layout.contact_book_list, viewGroup, false);
                return new ContactViewHolder(this, view);
            }
            case 1: {
                View view2 = LayoutInflater.from(this.context).inflate(R.layout.feedback_msg_list, viewGroup, false);
                return new FeedbackViewHolder(this, view2);
            }
            case 2: {
                View view = LayoutInflater.from(this.context).inflate(R.layout.sms_list_ledger, viewGroup, false);
                // Unlike the other holders, the ledger holder gets its views wired here in the
                // adapter.
                LedgerViewHolder ledgerViewHolder = new LedgerViewHolder(view);
                ledgerViewHolder.accountNameView = (TextView) view.findViewById(R.id.rAcName);
                ledgerViewHolder.drAmountView = (TextView) view.findViewById(R.id.rDrAmount);
                ledgerViewHolder.crAmountView = (TextView) view.findViewById(R.id.rCrAmount);
                return ledgerViewHolder;
            }
            case 3: {
                View view = LayoutInflater.from(this.context).inflate(R.layout.list_party_data, viewGroup, false);
                return new PartyViewHolder(this, view);
            }
            // Any mode outside 0 to 3 falls here and shows user details.
            default: {
                View view = LayoutInflater.from(this.context).inflate(R.layout.user_info_list, viewGroup, false);
                return new UserInfoViewHolder(this, view);
            }
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // Each branch casts the holder and the item at position i to the types for this mode; a
        // mismatch throws ClassCastException.
        switch (mode) {
            case 0: {
                ContactViewHolder holder = (ContactViewHolder) viewHolder;
                ContactBookDataM data = (ContactBookDataM) this.items.get(i);
                // The name is shown with the group code in brackets, so name N in group G reads "N
                // (G)".
                StringBuilder sb = new StringBuilder();
                sb.append(data.getContName());
                sb.append(" (");
                sb.append(data.getContGroupCode());
                sb.append(")");
                holder.nameView.setText(sb.toString());
                holder.numberView.setText(data.getContNumber());
                // The avatar gets the whole uppercased contact name and a fixed blue fill.
                String contName = data.getContName().toUpperCase();
                holder.avatarView.setText(contName);
                holder.avatarView.setSolidColor("#3499FF");
                return;
            }
            case 1: {
                FeedbackViewHolder holder2 = (FeedbackViewHolder) viewHolder;
                CustomerMessageDataM data2 = (CustomerMessageDataM) this.items.get(i);
                String msgTimeLog = data2.getMsgTimeLog();
                String str = null;
                // Parsed with the default locale; the pattern must match the stored time log,
                // otherwise the ParseException branch leaves the label null.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                // Relative "time ago" label for the message timestamp.
                try {
                    Date parse = simpleDateFormat.parse(msgTimeLog);
                    Date date = new Date();

                    // Milliseconds from the message time to now. Each unit below is this same span
                    // truncated, not a remainder, so 90 seconds gives seconds 90 and minutes 1.
                    long time = date.getTime() - parse.getTime();
                    TimeUnit timeUnit = TimeUnit.MILLISECONDS;

                    long seconds = timeUnit.toSeconds(time);
                    long minutes = timeUnit.toMinutes(time);
                    long hours = timeUnit.toHours(time);
                    long days = timeUnit.toDays(time);
                    // Branches test the smallest unit first: under a minute in seconds, under an
                    // hour in minutes, a day or more in days, weeks, months or years, and the rest
                    // in hours. A message time in the future makes the span negative, which lands
                    // here, e.g. minus 5 seconds reads "-5 seconds ago".
                    if (seconds < 60) {
                        String str2 = "seconds ago";
                        // Only an exact 1 takes the singular word; 0 reads "0 seconds ago".
                        if (seconds == 1) {
                            str = seconds + " second ago";
                        } else {
                            StringBuilder sb2 = new StringBuilder();
                            sb2.append(seconds);
                            sb2.append(" ");
                            sb2.append(str2);
                            str = sb2.toString();
                        }
                    } else if (minutes < 60) {
                        // Reached at 60 seconds or more; e.g. 90 seconds gives minutes 1, "1
                        // minute ago", and 150 seconds gives "2 minutes ago".
                        String str3 = "minutes ago";
                        if (minutes == 1) {
                            str = minutes + " minute ago";
                        } else {
                            StringBuilder sb3 = new StringBuilder();
                            sb3.append(minutes);
                            sb3.append(" ");
                            sb3.append(str3);
                            str = sb3.toString();
                        }
                    } else if (hours >= 24) {
                        // Reached when hours is 24 or more, so days is at least 1: 1 to 6 days
                        // show as days, 7 to 29 as weeks, 30 to 364 as months, and 365 and up as
                        // years.
                        if (days >= 7) {
                            if (days >= 365) {
                                String str4 = "years ago";
                                // Whole years come from integer division, e.g. 800 days gives
                                // 800/365 = 2, "2 years ago".
                                if (days / 365 == 1) {
                                    str = (days / 365) + " year ago";
                                } else {
                                    StringBuilder sb4 = new StringBuilder();
                                    sb4.append(days / 365);
                                    sb4.append(" ");
                                    sb4.append(str4);
                                    str = sb4.toString();
                                }
                            } else if (days >= 30) {
                                String str5 = "months ago";
                                // Months are counted as 30 days, e.g. 45 days gives 1 and reads "1
                                // month ago", while 364 days gives 12.
                                if (days / 30 == 1) {
                                    str = (days / 30) + " month ago";
                                } else {
                                    StringBuilder sb5 = new StringBuilder();
                                    sb5.append(days / 30);
                                    sb5.append(" ");
                                    sb5.append(str5);
                                    str = sb5.toString();
                                }
                            } else {
                                String str6 = "weeks ago";
                                // E.g. 10 days gives 10/7 = 1, "1 week ago"; 29 days gives 4.
                                if (days / 7 == 1) {
                                    str = (days / 7) + " week ago";
                                } else {
                                    StringBuilder sb6 = new StringBuilder();
                                    sb6.append(days / 7);
                                    sb6.append(" ");
                                    sb6.append(str6);
                                    str = sb6.toString();
                                }
                            }
                        } else {
                            String str7 = "days ago";
                            if (days == 1) {
                                str = days + " day ago";
                            } else {
                                StringBuilder sb7 = new StringBuilder();
                                sb7.append(days);
                                sb7.append(" ");
                                sb7.append(str7);
                                str = sb7.toString();
                            }
                        }
                    } else if (hours == 1) {
                        // Hours 1 to 23 land here, since 60 minutes or more makes hours at least
                        // 1; e.g. 5 hours 40 minutes truncates to "5 hours ago".
                        StringBuilder sb8 = new StringBuilder();
                        sb8.append(hours);
                        sb8.append(" hour ago");
                        str = sb8.toString();
                    } else {
                        StringBuilder sb9 = new StringBuilder();
                        sb9.append(hours);
                        sb9.append(" hours ago");
                        str = sb9.toString();
                    }
                } catch (ParseException e) {
                    // The error is logged and binding goes on, so the row still shows its name and
                    // message, and timeView gets the null label.
                    e.printStackTrace();
                    Log.e("TimeAgo", "" + e.getMessage());
                }
                String status = data2.getMessageStatus();
                // The stored message holds backslash-n as two characters; they are turned into the
                // platform line separator so the text breaks onto new lines.
                holder2.messageView.setText(
                        data2.getCustomerMessage().replace("\\n", System.getProperty("line.separator")));
                holder2.nameView.setText(data2.getCustomerName());
                String customerName = data2.getCustomerName().toUpperCase();
                holder2.avatarView.setText(customerName);
                holder2.timeView.setText(str);
                // Status "0" gives a blue avatar and any other value a red one; getMessageStatus
                // must not return null, as equals is called on it.
                if (!status.equals("0")) {
                    holder2.avatarView.setSolidColor("#FF1100");
                } else {
                    holder2.avatarView.setSolidColor("#3499FF");
                }
                return;
            }
            case 2: {
                LedgerViewHolder ledgerViewHolder = (LedgerViewHolder) viewHolder;
                GetAccountLedgerM accountLedger = (GetAccountLedgerM) this.items.get(i);
                TextView textView = ledgerViewHolder.accountNameView;
                textView.setText(accountLedger.getCustomerName().toUpperCase());
                StringBuilder sb10 = new StringBuilder();
                // Appending the amount and then an empty string only turns the value into its text
                // form, whatever its type.
                sb10.append(accountLedger.getAmountDr());
                sb10.append("");
                ledgerViewHolder.drAmountView.setText(sb10.toString());
                StringBuilder sb11 = new StringBuilder();
                sb11.append(accountLedger.getAmountCr());
                sb11.append("");
                ledgerViewHolder.crAmountView.setText(sb11.toString());
                return;
            }
            case 3: {
                PartyViewHolder partyViewHolder = (PartyViewHolder) viewHolder;
                GetPartyDataM partyDataM = (GetPartyDataM) this.items.get(i);
                TextView nameView = partyViewHolder.nameView;
                StringBuilder sb12 = new StringBuilder();
                // Each party field gets a label prefix, e.g. mobile M is shown as "Mobile Number :
                // M".
                sb12.append("Party Name : ");
                sb12.append(partyDataM.getCustomerName());
                nameView.setText(sb12.toString());
                StringBuilder sb13 = new StringBuilder();
                sb13.append("Mobile Number : ");
                sb13.append(partyDataM.getMobileNo());
                partyViewHolder.mobileView.setText(sb13.toString());
                StringBuilder sb14 = new StringBuilder();
                sb14.append("Father's Name : ");
                sb14.append(partyDataM.getFatherName());
                partyViewHolder.fatherNameView.setText(sb14.toString());
                StringBuilder sb15 = new StringBuilder();
                sb15.append("Account Number : ");
                sb15.append(partyDataM.getAccountNo());
                partyViewHolder.accountView.setText(sb15.toString());
                StringBuilder sb16 = new StringBuilder();
                sb16.append("Address : ");
                sb16.append(partyDataM.getCustomerAddress());
                partyViewHolder.addressView.setText(sb16.toString());
                return;
            }
            default: {
                UserInfoViewHolder userInfoViewHolder = (UserInfoViewHolder) viewHolder;
                GetUserDetailsM userDetailsM = (GetUserDetailsM) this.items.get(i);
                userInfoViewHolder.fullNameView.setText(userDetailsM.getoFullName());
                userInfoViewHolder.jobTitleView.setText(userDetailsM.getoJobTitle());
                StringBuilder sb17 = new StringBuilder();
                // A fixed "+91-" prefix is put before the WhatsApp number, and likewise before the
                // mobile number below.
                sb17.append("+91-");
                sb17.append(userDetailsM.getoWpNo());
                userInfoViewHolder.whatsAppView.setText(sb17.toString());
                userInfoViewHolder.facebookView.setText(userDetailsM.getoFbId());
                userInfoViewHolder.twitterView.setText(userDetailsM.getoTwId());
                userInfoViewHolder.instagramView.setText(userDetailsM.getoInstaId());
                userInfoViewHolder.linkedInView.setText(userDetailsM.getoLinkedInId());
                StringBuilder sb18 = new StringBuilder();
                sb18.append("+91-");
                sb18.append(userDetailsM.getoMobNo());
                userInfoViewHolder.mobileView.setText(sb18.toString());
                userInfoViewHolder.emailView.setText(userDetailsM.getoMailId());
                userInfoViewHolder.aboutMeView.setText(userDetailsM.getoAboutMe());
                StringBuilder sb19 = new StringBuilder();
                // The company and service texts each get a heading line, then a newline, then the
                // stored text.
                sb19.append("✯ Company Details ✯");
                sb19.append("\n");
                sb19.append(userDetailsM.getoAboutCom());
                userInfoViewHolder.companyView.setText(sb19.toString());
                StringBuilder sb20 = new StringBuilder();
                sb20.append("✯ Product & Service ✯");
                sb20.append("\n");
                sb20.append(userDetailsM.getoComService());
                userInfoViewHolder.serviceView.setText(sb20.toString());
                // Glide fetches the profile picture from a fixed server base with getoProPic
                // appended as the path.
                Glide.with(this.context)
                        .load("https://portal.example/api/v1/" + userDetailsM.getoProPic())
                        .into(userInfoViewHolder.photoView);
                return;
            }
        }
   }

    @Override
    public int getItemCount() {
        // Every mode returns the size of the same items list, so the switch does not change the
        // count.
        switch (mode) {
            case 0: {
                return this.items.size();
            }
            case 1: {
                return this.items.size();
            }
            case 2: {
                return this.items.size();
            }
            case 3: {
                return this.items.size();
            }
            default: {
                return this.items.size();
            }
        }
    }

    /**
     * Removes the row at position i from the shared list and redraws the whole list; each branch
     * does the same. Because the argument is an int, List.remove(int) removes by index, not by
     * object.
     */
    public final void removeItem(int i) {
        switch (mode) {
            case 0: {
                this.items.remove(i);
                notifyDataSetChanged();
                return;
            }
            case 1: {
                this.items.remove(i);
                notifyDataSetChanged();
                return;
            }
            default: {
                this.items.remove(i);
                notifyDataSetChanged();
                return;
            }
        }
    }
}
