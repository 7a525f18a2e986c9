#!/usr/bin/env python3
"""Writes the plain placeholder raw resources of the settings area into src/main/res/raw (run from
the repo root): a short tone WAV for each ringtone and sound that AppResourceIds names, a one-page
PDF for each terms file, and the MSAL configuration files. Nothing is fetched."""
import json, math, os, struct

RAW = 'src/main/res/raw'
os.makedirs(RAW, exist_ok=True)

def wav(name, freq, ms=200, rate=8000):
    n = rate * ms // 1000
    data = bytes(int(128 + 60 * math.sin(2 * math.pi * freq * i / rate)) if freq else 128 for i in range(n))
    hdr = b'RIFF' + struct.pack('<I', 36 + n) + b'WAVEfmt ' + struct.pack('<IHHIIHH', 16, 1, 1, rate, rate, 1, 8)
    with open(f'{RAW}/{name}.wav', 'wb') as f:
        f.write(hdr + b'data' + struct.pack('<I', n) + data)

for i in range(1, 15):
    wav(f'ringtonesringtone_{i}', 300 + 50 * i)
ids = open('src/main/java/unnamed/AppResourceIds.java').read()
import re
for k, name in enumerate(sorted(set(re.findall(r'int (sound_\w+) =', ids)))):
    wav(name, 400 + 10 * k, ms=120)

def pdf(name, text):
    objs = ['<< /Type /Catalog /Pages 2 0 R >>', '<< /Type /Pages /Kids [3 0 R] /Count 1 >>',
            '<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 200] /Contents 4 0 R '
            '/Resources << /Font << /F1 5 0 R >> >> >>', None,
            '<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>']
    stream = f'BT /F1 12 Tf 20 150 Td ({text}) Tj ET'
    objs[3] = f'<< /Length {len(stream)} >>\nstream\n{stream}\nendstream'
    out, offs = '%PDF-1.4\n', []
    for i, o in enumerate(objs):
        offs.append(len(out))
        out += f'{i + 1} 0 obj\n{o}\nendobj\n'
    xref = len(out)
    out += f'xref\n0 {len(objs) + 1}\n0000000000 65535 f \n' + ''.join(f'{o:010d} 00000 n \n' for o in offs)
    out += f'trailer\n<< /Size {len(objs) + 1} /Root 1 0 R >>\nstartxref\n{xref}\n%%EOF\n'
    open(f'{RAW}/{name}.pdf', 'w').write(out)

pdf('circuit_sag_terms_of_service_eng', 'Terms of service (placeholder)')
pdf('circuit_sag_terms_of_service_de', 'Nutzungsbedingungen (Platzhalter)')

def msal(name, redirect):
    cfg = {'client_id': '00000000-0000-0000-0000-000000000000', 'authorization_user_agent': 'DEFAULT',
           'redirect_uri': redirect, 'account_mode': 'SINGLE', 'broker_redirect_uri_registered': False,
           'authorities': [{'type': 'AAD', 'audience': {'type': 'AzureADandPersonalMicrosoftAccount'}}]}
    open(f'{RAW}/{name}.json', 'w').write(json.dumps(cfg, indent=2) + '\n')

msal('zauth_config_single', 'msauth://com.torrovo.circuit/standin')
msal('zz_no_check_uri_auth_config_single', 'msauth://com.torrovo.circuit/standin')
msal('auth_config', 'msauth://com.torrovo.circuit/standin')
msal('msal_default_config', 'msauth://com.torrovo.circuit/standin')
msal('msal_ppe_default_config', 'msauth://com.torrovo.circuit/standin')
